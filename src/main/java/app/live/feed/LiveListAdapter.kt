/*
 * Shows live-list entries in a RecyclerView as two row styles. getItemViewType marks video items
 * 1517 and all others 1518, onCreateViewHolder builds a PlayHolder or a LiveItemHolder with a play
 * button from that, and onBindViewHolder fills avatar, title and subtitle, then attaches
 * ToggleClickListener instances. Every element of items must be a ListItem, since both type lookup
 * and binding cast it. The inflater is created once from the context and reused for every holder.
 */
package app.live.feed

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.SuspendAction
import app.model.ListItem
import app.ui.binding.MediaItemBinding
import util.PlayerUtils
import util.AfshBl
import util.DZlpwdO
import util.D6oL
import util.imageOptions
import strings.StringDecoder
import com.bumptech.glide.Glide
import com.facebook.appevents.vD
import com.work.media.tune.player.R

class LiveListAdapter(
    val context: Context,
    val items: List<Any>,
    val listener: SuspendAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as ListItem
        // Example: a video item yields 1517, which becomes a PlayHolder; any other item yields
        // 1518 and gets the play-button row.
        return if (item.isVideo()) 1517 else 1518
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position] as ListItem
        if (holder is PlayHolder) {
            val binding = holder.binding
            // The avatar loads from the artist's URL with holder_music passed to both chained
            // calls; a null artist passes null to load.
            Glide.with(binding.avatarView)
                .load(item.artist?.avatarUrl)
                .AfshBl(R.mipmap.holder_music)
                .AfshBl(R.mipmap.holder_music)
                .D6oL(PlayerUtils.imageOptions())
                .into(binding.avatarView)
            binding.artistView.text = item.title
            binding.nameView.text = item.subtitle
            // Video rows respond only to a tap on the whole row, sent with kind 0.
            binding.rootLayout.setOnClickListener(
                ToggleClickListener(
                    this,
                    item,
                    0
                )
            )
        } else if (holder is LiveItemHolder) {
            val binding = holder.binding
            Glide.with(binding.avatarView)
                .load(item.artist?.avatarUrl)
                .AfshBl(R.mipmap.holder_music)
                .DZlpwdO(R.mipmap.holder_music)
                .D6oL(PlayerUtils.imageOptions())
                .into(binding.avatarView)
            binding.artistView.text = item.title
            binding.nameView.text = item.subtitle
            // Non-video rows split taps: the play button passes kind 1 and the row passes kind 2,
            // each with this adapter and the item.
            binding.playButton.setOnClickListener(
                ToggleClickListener(
                    this,
                    item,
                    1
                )
            )
            binding.rootLayout.setOnClickListener(
                ToggleClickListener(
                    this,
                    item,
                    2
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = this.inflater
        // Only 1517 selects the video layout; any other viewType, including 1518, builds the
        // play-button row.
        return if (viewType != 1517) {
            val view = inflater.inflate(R.layout.item_live_list_item, parent, false)
            // missingId always holds the id being checked, in the order artist, avatar, name,
            // play, so the exception names the first view whose lookup returned null.
            var missingId = R.id.artist
            val artist = vD.IP63(R.id.artist, view) as TextView?
            if (artist != null) {
                missingId = R.id.avatar
                val avatar = vD.IP63(R.id.avatar, view) as ImageView?
                if (avatar != null) {
                    missingId = R.id.name
                    val name = vD.IP63(R.id.name, view) as TextView?
                    if (name != null) {
                        missingId = R.id.play
                        val play = vD.IP63(R.id.play, view) as ImageView?
                        if (play != null) {
                            // The inflated root is cast to ConstraintLayout, so the row layout's
                            // root must be one.
                            val binding = MediaItemBinding(view as ConstraintLayout, artist, avatar, name, play, 0)
                            return LiveItemHolder(binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
        } else {
            val binding = MediaItemBinding.inflateVideoItem(inflater, parent)
            PlayHolder(binding)
        }
    }
}
