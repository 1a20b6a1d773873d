/*
 * Binds each ListItem into a grid cell inflated from item_live_grid_item. Each cell gets text, a
 * cover image loaded by Glide, an icon that shows download state, and three click handlers told
 * apart by an action code. Download state is looked up in the database helper and cached on the
 * item.
 */
package app.live.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.util.AdUtils
import app.data.refresh.DatabaseProvider
import app.model.ListItem
import app.dispatch.MultiCallback
import com.bumptech.glide.Glide
import com.work.media.tune.player.R
import app.ui.binding.MiniPlayerBinding
import util.PlayerUtils
import util.D6oL
import util.getImageOptions

class LiveGridAdapter(
    val context: Context,
    val items: List<ListItem>,
    val clickListener: SongListHolder,
    val downloadListener: MultiCallback
) : RecyclerView.Adapter<GridViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The helper is fetched once per adapter and used during binding to check whether an item's
     * path is already downloaded.
     */
    val dbHelper = AdUtils.getConfig(DatabaseProvider.instance)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val view = inflater.inflate(R.layout.item_live_grid_item, parent, false)
        val binding = MiniPlayerBinding.bind(view)
        return GridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val item = items[position]
        holder.binding.artistText.text = item.title
        holder.binding.titleText.text = item.subtitle()

        // The artist or its avatar URL may be null; holder_music is shown while loading and when
        // loading fails.
        Glide.with(holder.binding.coverImage)
            .load(item.artist?.avatarUrl)
            .placeholder(R.mipmap.holder_music)
            .error(R.mipmap.holder_music)
            .D6oL(PlayerUtils.getImageOptions())
            .into(holder.binding.coverImage)

        // Click listeners
        holder.binding.closeButton.setOnClickListener(ItemActionClickListener(this, item, 0))
        // Each listener, including the close button's above, gets this adapter, the item and a
        // code: 0 for the close button, 1 for the whole cell, 2 for the play button.
        holder.binding.container.setOnClickListener(ItemActionClickListener(this, item, 1))

        // Download status
        if (item.downloaded == null) {
            // A null flag means the item has not been checked yet. A hit is cached as true, but a
            // miss leaves it null, so the database is asked again on the next bind.
            if (dbHelper.isDownloaded(item.path)) {
                item.downloaded = true
            }
        }
        // Only true shows the downloaded icon; false or null shows the download menu icon.
        val downloadRes = if (item.downloaded == true) R.mipmap.ic_mix_live_item_downloaded else R.mipmap.menu_download
        holder.binding.playButton.setImageResource(downloadRes)
        holder.binding.playButton.setOnClickListener(ItemActionClickListener(this, item, 2))
    }
}
