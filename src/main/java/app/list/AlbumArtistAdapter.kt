/*
 * Backs a RecyclerView that shows either albums or artists, fixed at construction by which owner
 * type is passed: kind 0 keeps MenuItemDetail rows in an AsyncListDiffer, kind 1 keeps MenuItem
 * rows in an ArrayList. Every member branches on kind and casts the shared items field to match,
 * so submit, getItemCount and onBindViewHolder must all agree on the storage type.
 * onCreateViewHolder inflates item_album or item_artist and wraps its children in one
 * SwitchableRelativeBinding, whose slots hold different views per layout. Binding sets the name,
 * attaches a ClickDispatcher carrying the item, and loads item.title through Glide into the cover.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableRelativeBinding
import com.work.media.tune.player.R
import app.dispatch.ClickDispatcher
import app.model2.MenuItem
import app.model2.MenuItemDetail
import strings.StringDecoder
import com.bumptech.glide.Glide
import util.AfshBl
import util.gusSQ

/**
 * The private primary constructor means kind is only ever 0 or 1, chosen by the two public
 * overloads; any other value would send every method into the artist branch.
 */
class AlbumArtistAdapter private constructor(
    val owner: Any,
    val kind: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // kind 0 lists albums through a differ, kind 1 lists artists in a plain list
    val items: Any = if (kind == 0)
        /**
         * The differ computes list changes in the background and issues the item notifications
         * itself, so kind 0 never calls notifyDataSetChanged.
         */
        AsyncListDiffer(this, ItemDiffCallback(0))
    else
        ArrayList<Any>()

    constructor(owner: AlbumListOwner) : this(owner, 0)
    constructor(owner: ArtistListOwner) : this(owner, 1)

    /**
     * Element types are cast unchecked: albums must be MenuItemDetail and artists MenuItem; a
     * wrong element type is not caught here but fails with ClassCastException once that row is
     * bound.
     */
    fun submit(list: List<Any>) {
        // For artists the list is replaced in place and every row is redrawn, since kind 1 has no
        // diffing.
        if (kind == 0) {
            (items as AsyncListDiffer<MenuItemDetail>).submitList(list as List<MenuItemDetail>)
        } else {
            (items as ArrayList<MenuItem>).apply { clear(); addAll(list as List<MenuItem>); notifyDataSetChanged() }
        }
    }

    /**
     * The differ's currentList is the committed list, which can lag a just-submitted one until its
     * diff finishes; the artist count is the ArrayList's size directly.
     */
    override fun getItemCount() = if (kind == 0) (items as AsyncListDiffer<MenuItemDetail>).currentList.size else (items as ArrayList<MenuItem>).size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A missing child view fails with the resource name of its id
        if (kind == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)
            // missingId advances before each lookup, so on failure it holds the id of the first
            // child found null, in the order album, bg, name, parent.
            var missingId = R.id.album
            val album = com.facebook.appevents.vD.IP63(R.id.album, view) as ImageView?
            if (album != null) {
                missingId = R.id.bg
                val bg = com.facebook.appevents.vD.IP63(R.id.bg, view) as ImageView?
                if (bg != null) {
                    missingId = R.id.name
                    val name = com.facebook.appevents.vD.IP63(R.id.name, view) as TextView?
                    if (name != null) {
                        missingId = R.id.parent
                        val parentLayout = com.facebook.appevents.vD.IP63(R.id.parent, view) as RelativeLayout?
                        if (parentLayout != null) {
                            val binding = SwitchableRelativeBinding(view as RelativeLayout, album, bg, name, parentLayout)
                            return AlbumViewHolder(this, binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_artist, parent, false)
            // Artist rows check desc, image, name, parent in that order; desc fills the binding
            // slot that album rows give to the album image.
            var missingId = R.id.desc
            val desc = com.facebook.appevents.vD.IP63(R.id.desc, view) as TextView?
            if (desc != null) {
                missingId = R.id.image
                val image = com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView?
                if (image != null) {
                    missingId = R.id.name
                    val name = com.facebook.appevents.vD.IP63(R.id.name, view) as TextView?
                    if (name != null) {
                        missingId = R.id.parent
                        val parentLayout = com.facebook.appevents.vD.IP63(R.id.parent, view) as RelativeLayout?
                        if (parentLayout != null) {
                            val binding = SwitchableRelativeBinding(view as RelativeLayout, desc, image, name, parentLayout)
                            return ArtistViewHolder(this, binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (kind == 0) {
            val vh = holder as AlbumViewHolder
            val adapter = vh.adapter
            // The row is read through the holder's own adapter reference, and position indexes the
            // differ's currentList, the same list getItemCount reports.
            val item = (adapter.items as AsyncListDiffer<MenuItemDetail>).currentList[position]
            val binding = vh.binding
            binding.titleText.text = item.name
            (binding.rootView as RelativeLayout).setOnClickListener(ClickDispatcher(2, adapter, item))
            val cover = binding.iconImage
            // item.title is what Glide is given as the image source, with the holder_music mipmap
            // passed to the next call.
            Glide.with(cover).load(item.title)
                .AfshBl(R.mipmap.holder_music)
                .gusSQ(cover)
        } else {
            val vh = holder as ArtistViewHolder
            val adapter = vh.adapter
            val item = (adapter.items as ArrayList<MenuItem>)[position]
            val binding = vh.binding
            (binding.detailView as TextView).text = item.name
            val countText = binding.titleText
            // item.level both chooses the plural form and fills the count, so in English a level
            // of 1 and a level of 5 pick different quantity strings from play_list_songs_count.
            countText.text = countText.context.resources.getQuantityString(R.plurals.play_list_songs_count, item.level, item.level)
            (binding.rootView as RelativeLayout).setOnClickListener(ClickDispatcher(3, adapter, item))
            val cover = binding.iconImage
            Glide.with(cover).load(item.title)
                .AfshBl(R.mipmap.holder_music)
                .gusSQ(cover)
        }
    }
}

/** R.id.name of item_artist (the artist's name). */
private val SwitchableRelativeBinding.detailView
    get() = dividerView
