/*
 * Binds album tracks held by an AsyncListDiffer to inflated live-music rows and reports each row
 * click to the listener by adapter position. The item count and the binding both read the differ's
 * current list, so rows change only when a new list is submitted through it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l7
import app.model.ListItem
import app.ui.binding.MediaItemBinding
import com.bumptech.glide.Glide
import com.work.media.tune.player.R
import listener.ItemClickListener
import live.LiveSongHolder
import util.PlayerUtils
import util.getImageOptions

/**
 * The online album page's track list (item_live_music_of_songs rows): title, artists and, when the page
 * asks for it ([ItemClickListener.isShowCover]), the cover. A row click goes to [listener].
 */
class AlbumAdapter(private val context: Context) : RecyclerView.Adapter<LiveSongHolder>() {
    var listener: ItemClickListener? = null

    /** The rows; submit new lists through it (`Zqdyt`). */
    val listAdapter: l7 = l7(this)

    /** The current rows. */
    fun tracks(): List<ListItem> = listAdapter.currentList.filterIsInstance<ListItem>()

    override fun getItemCount(): Int = listAdapter.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSongHolder =
        LiveSongHolder(MediaItemBinding.inflateLiveMusic(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: LiveSongHolder, position: Int) {
        val item = listAdapter.currentList[position] as ListItem
        val binding = holder.binding
        binding.nameView.text = item.title
        // Uses the subtitle when displayName() gives an empty string.
        binding.artistView.text = item.displayName().ifEmpty { item.subtitle }
        if (listener?.isShowCover() == true) {
            // Visibility is set on both branches because holders are recycled: a row that showed a
            // cover must hide it again when it is rebound.
            binding.avatarView.visibility = View.VISIBLE
            Glide.with(binding.avatarView).load(item.artist?.url)
                .placeholder(R.mipmap.holder_music)
                .error(R.mipmap.holder_music)
                .apply(PlayerUtils.getImageOptions())
                .into(binding.avatarView)
        } else {
            binding.avatarView.visibility = View.GONE
        }
        // The position is read at click time rather than at bind time, so a row moved by a later
        // diff still reports where it is now.
        binding.rootLayout.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }
}
