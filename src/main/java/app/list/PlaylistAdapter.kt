/*
 * Shows playlists in a RecyclerView, with an optional favorites row at position 0. Item count and
 * view type both allow for that header, and binding shifts positions back by one so rows index the
 * items list correctly. Holder creation inflates one of two layouts, looks up each child view and
 * throws with the missing view's resource name if a lookup fails. A click on a playlist row goes
 * to a ClickDispatcher carrying its record. The header's icon uses a ClickHandler built with this
 * adapter and 16.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickDispatcher
import app.listener.ClickHandler
import app.model2.ItemRecord
import util.PlayerUtils
import util.AfshBl
import util.D6oL
import util.imageOptions
import strings.StringDecoder
import app.ui.binding.SwitchableConstraintBinding
import app.ui.binding.SwitchableRelativeBinding
import com.bumptech.glide.Glide
import com.facebook.appevents.vD
import com.work.media.tune.player.R

class PlaylistAdapter(
    val inflater: LayoutInflater,
    val hasHeader: Boolean,
    val videoMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the playlist rows. The header is not stored here, so row positions and list
     * indexes differ by one when hasHeader is true.
     */
    val items: ArrayList<ItemRecord> = ArrayList()
    var listener: PlaylistListOwner? = null

    override fun getItemCount(): Int {
        // The header adds one row: with 3 playlists and hasHeader, the count is 4.
        return if (hasHeader) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks the favorites header, which is used only at position 0 and only when
        // hasHeader is true; every other row is type 2.
        return if (position == 0 && hasHeader) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteHolder) {
            (holder.binding.dividerView as ImageView).setImageResource(
                if (videoMode) {
                    R.mipmap.list_favorite_video
                } else {
                    R.mipmap.list_favorite_avatar
                }
            )
            holder.binding.titleText.text = holder.binding.titleText.context.getString(
                if (videoMode) {
                    R.string.favorite_videos
                } else {
                    R.string.favorite_songs
                }
            )
            holder.binding.iconImage.setOnClickListener(ClickHandler(this, 16))
        } else if (holder is SongListHolder) {
            // Skips the header row: with hasHeader, position 1 maps to items[0].
            val item = items[if (hasHeader) {
                position - 1
            } else {
                position
            }]
            val binding = holder.binding
            val context = binding.dividerView.context
            val imageView: ImageView = binding.iconImage
            // Glide loads item.kind into the icon, with R.mipmap.holder_music and
            // PlayerUtils.imageOptions() passed through the chained calls.
            Glide.with(imageView).load(item.kind)
                .AfshBl(R.mipmap.holder_music).D6oL(PlayerUtils.imageOptions())
                .into(imageView)

            binding.titleText.text = item.name
            (binding.dividerView as TextView).text = if (item.enabled) {
                context.resources.getQuantityString(
                    R.plurals.play_list_videos_count,
                    item.priority,
                    item.priority
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.play_list_songs_count,
                    item.priority, item.priority
                )
            }
            // A new dispatcher is set on every bind, so a recycled view always carries the record
            // it currently shows.
            binding.secondaryContainer.setOnClickListener(ClickDispatcher(5, this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 gets a playlist row.
        return if (viewType != 1) {
            inflater.inflate(
                R.layout.item_song_list, parent,
                false
            ).let { root ->
                var id = R.id.image
                val image = vD.IP63(R.id.image, root) as ImageView?
                if (image != null) {
                    val layout = root as ConstraintLayout
                    id = R.id.list_name
                    val listName = vD.IP63(R.id.list_name, root) as TextView?
                    if (listName != null) {
                        id = R.id.song_count
                        val songCount = vD.IP63(R.id.song_count, root) as TextView?
                        if (songCount != null) {
                            return SongListHolder(
                                SwitchableRelativeBinding(
                                    layout,
                                    image,
                                    layout,
                                    listName,
                                    songCount
                                )
                            )
                        }
                    }
                }
                // Reached only when one of the lookups returned null; id still holds that view's
                // id.
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
                )
            }
        } else {
            // Header branch: needs both the avatar and the name views, and the root is expected to
            // be a LinearLayout.
            inflater.inflate(
                R.layout.item_favorite, parent,
                false
            ).let { root ->
                var id = R.id.f_avatar
                val avatar = vD.IP63(R.id.f_avatar, root) as ImageView?
                if (avatar != null) {
                    id = R.id.f_name
                    val name = vD.IP63(R.id.f_name, root) as TextView?
                    if (name != null) {
                        val layout = root as LinearLayout
                        return FavoriteHolder(
                            SwitchableConstraintBinding(
                                layout, avatar, name, layout, 1
                            )
                        )
                    }
                }
                // As in the row branch, id names whichever header view was missing.
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
                )
            }
        }
    }
}
