/*
 * Lists search results in one of two modes: mode 0 shows every item as a video row, and mode 1
 * shows at most three items as song detail rows. The mode, not the view type, decides which holder
 * onCreateViewHolder builds and how onBindViewHolder casts and fills it. The two stay matched only
 * while mode keeps the value it had when the holders were made. Each row gets a ClickDispatcher
 * carrying this adapter and the item, with code 7 in mode 0 and code 10 in mode 1.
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
import app.callback.Action
import app.dispatch.ClickDispatcher
import app.model.ListItem
import app.search.SongDetailViewHolder
import app.ui.binding.MediaItemBinding
import app.ui.binding.SwitchableConstraintBinding
import util.PlayerUtils
import util.AfshBl
import util.DZlpwdO
import util.D6oL
import util.imageOptions
import strings.StringDecoder
import com.bumptech.glide.Glide
import com.facebook.appevents.vD
import com.work.media.tune.player.R

class SongListAdapter(
    val context: Context,
    val items: List<Any>,
    val listener: Action,
    val inflater: LayoutInflater,
    var mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Any mode other than 0 shows at most three items
    override fun getItemCount(): Int = when (mode) {
        // Example: with five items, mode 0 reports 5 and mode 1 reports 3; with two items, both
        // report 2.
        0 -> items.size
        else -> if (items.size > 3) 3 else items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inf = inflater
        // viewType is not read, since getItemViewType is not overridden and every row in a mode
        // shares one layout.
        return when(mode) {
            0 -> {
                val binding = MediaItemBinding.inflateVideoItem(inf, parent)
                VideoItemHolder(binding)
            }
            else -> {
                val view = inf.inflate(R.layout.item_search_songs_detail, parent, false)
                // missingId tracks the id being checked, so the thrown message names the first of
                // image, subtitle and title whose lookup returned null.
                var missingId = R.id.image
                val image = vD.IP63(R.id.image, view) as ImageView?
                if (image != null) {
                    missingId = R.id.subtitle
                    val subtitle = vD.IP63(R.id.subtitle, view) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.title
                        val title = vD.IP63(R.id.title, view) as TextView?
                        if (title != null) {
                            // The inflated root is cast to ConstraintLayout, which the detail
                            // layout's root must be.
                            val binding = SwitchableConstraintBinding(view as ConstraintLayout, image, subtitle, title, 2)
                            return SongDetailViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        when(mode) {
            0 -> {
                val h = holder as VideoItemHolder
                // Every element must be a ListItem; any other type fails this cast with
                // ClassCastException.
                val item = items[i] as ListItem
                val binding = h.binding
                Glide.with(binding.avatarView)
                    .load(item.artist?.avatarUrl)
                    .AfshBl(R.mipmap.holder_music)
                    .AfshBl(R.mipmap.holder_music)
                    .D6oL(PlayerUtils.imageOptions())
                    .into(binding.avatarView)
                binding.artistView.text = item.title
                binding.nameView.text = item.subtitle
                binding.rootLayout.setOnClickListener(
                    ClickDispatcher(
                        7,
                        this,
                        item
                    )
                )
            }
            else -> {
                val h = holder as SongDetailViewHolder
                val item = items[i] as ListItem
                val binding = h.binding
                // iconImage and dividerView are cast to ImageView and TextView before use, so the
                // binding must hold views of those types.
                Glide.with(binding.iconImage as ImageView)
                    .load(item.artist?.avatarUrl)
                    .AfshBl(R.mipmap.holder_music)
                    .DZlpwdO(R.mipmap.holder_music)
                    .D6oL(PlayerUtils.imageOptions())
                    .into(binding.iconImage as ImageView)
                (binding.dividerView as TextView).text = item.title
                // The title goes into dividerView and displayName() into titleText.
                binding.titleText.text = item.displayName()
                binding.rootView.setOnClickListener(
                    ClickDispatcher(
                        10,
                        this,
                        item
                    )
                )
            }
        }
    }

    // Any mode other than 1 falls back to mode 0
    constructor(context: Context, items: List<Any>, listener: Action, mode: Int) : this(
        context,
        items,
        listener,
        LayoutInflater.from(context),
        if (mode != 1) 0 else 1
    )
}
