/*
 * Binds one RecyclerView list for the search screens, where the constructor chosen fixes an
 * integer variant that picks both the row layout and how each row is filled. onCreateViewHolder
 * switches on that variant and never on viewType, so every row of one adapter gets the same holder
 * type. onBindViewHolder switches on it again, casts the holder and the item at the position in
 * the differ's current list to the matching types, loads a cover through Glide and sets texts and
 * click listeners. The constructor's source object is kept in one field that two aliases expose,
 * and the click listeners receive this adapter together with the row's item. Private extensions at
 * the end map the bindings' and models' fields to the names the binding code uses.
 */
package search

import app.list.ItemDiffCallback as AlbumSectionHolder
import android.view.View
import base.BaseListAdapter
import app.dispatch.ClickDispatcher
import app.ui.binding.MediaItemBinding
import databinding.SlidingPanelBinding
import app.ui.binding.SwitchableConstraintBinding
import app.ui.binding.SwitchableLayoutBinding
import image.ImageStyle
import keyword.Keyword
import app.live.feed.LiveSongClickListener
import live.LiveSongHolder
import app.model.ListItem
import playlist.AppSettings
import playlist.PlaylistHolder
import quicksearch.QuickSearchPanel
import app.model2.MessageRecord
import app.model2.Stamp
import searchpage.ActivityHelper
import searchpage.AdBatch
import searchpage.CachedAd
import searchpage.HistoryHolder
import searchpage.HostFragment
import searchpage.KeywordHolder
import searchpage.KeywordPanel
import searchpage.OnlineResultHolder
import searchpage.ResultClickListener
import app.search.SearchClickHandler
import searchpage.TrackResultHolder
import searchpage.VideoResultHolder
import strings.StringDecoder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import androidx.recyclerview.widget.AsyncListDiffer
import app.model.ArtistInfo

import util.AfshBl
import util.DZlpwdO
import util.D6oL
import com.facebook.appevents.vD
import com.work.media.tune.player.R

/**
 * 搜索Adapter
 */
class SearchAdapter : BaseListAdapter {

    //决定列表项的布局与绑定方式
    @JvmField
    val variant: Int

    /**
     * Holds the constructor's second argument; null for the context-only constructor, and possibly
     * null for the QuickSearchPanel and AppSettings forms. It is a plain var, so callers can
     * replace it after construction.
     */
    @JvmField
    var source : Any? = null

    /** The same as [source], as the online song list page sets it. */
    var songsListItemCallback: Any?
        get() = source
        set(value) {
            // Writing here replaces source, so host reads the new value too; the variant stays as
            // the constructor set it.
            source = value
        }

    /** The screen that shows this list (the search screen for the history variant). */
    val host: Any?
        get() = source

    /**
     * The context-only form gives variant 1 (live song rows) and leaves source null. Each
     * constructor passes its own number to AlbumSectionHolder: 4 here and for QuickSearchPanel, 2
     * for KeywordPanel, 5 for HostFragment and 3 for the rest.
     */
    constructor(context: Context) : super(context, AlbumSectionHolder(4)) {
        variant = 1
    }

    /**
     * Quick-search rows, variant 0; the panel may be null.
     */
    constructor(context: Context, source : QuickSearchPanel?) : super(context, AlbumSectionHolder(4)) {
        variant = 0
        this.source = source
    }

    /**
     * No branch names variant 7, so both onCreateViewHolder and onBindViewHolder reach it through
     * else and build playlist rows.
     */
    constructor(context: Context, source : AppSettings?) : super(context, AlbumSectionHolder(3)) {
        variant = 7
        this.source = source
    }

    constructor(context: Context, source : KeywordPanel) : super(context, AlbumSectionHolder(2)) {
        variant = 2
        this.source = source
    }

    /**
     * HostFragment gives history rows, variant 3, whose list must hold Stamp items.
     */
    constructor(context: Context, source : HostFragment) : super(context, AlbumSectionHolder(5)) {
        variant = 3
        this.source = source
    }

    constructor(context: Context, source : CachedAd) : super(context, AlbumSectionHolder(3)) {
        variant = 4
        this.source = source
    }

    constructor(context: Context, source : ActivityHelper) : super(context, AlbumSectionHolder(3)) {
        variant = 5
        this.source = source
    }

    constructor(context: Context, source : AdBatch) : super(context, AlbumSectionHolder(3)) {
        variant = 6
        this.source = source
    }

    /**
     * Each branch casts the holder to the type onCreateViewHolder made for the same variant and
     * the item to the model that variant's list must hold; a list with other types fails here with
     * a ClassCastException. Listeners are set on every bind, so a recycled row drops the previous
     * item's listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                holder as QuickResultHolder
                val obj = this.differ.l.get(position) as MessageRecord
                holder.binding.run {

                    //载入图片
                    Glide.with(this.cover)
                        .load(obj.coverUrl ?: obj.imageUrl)
                        .D6oL(ImageStyle.defaultStyle())
                        .AfshBl(R.mipmap.holder_music)
                        .into(this.cover)

                    //载入名字
                    this.title.setText(obj.subtitle)

                    // summaryText returns resolvedName(), the same text variant 1 shows as artist.
                    this.subtitle.text = obj.summaryText()

                    // The number 6 sets quick-search rows apart for ClickDispatcher; the other
                    // variants pass 8, 11, 12 and 14.
                    this.clickTarget.setOnClickListener(ClickDispatcher(6, this@SearchAdapter, obj))
                }
            }
            // Live song rows load imageUrl directly and pass holder_music to both AfshBl and
            // DZlpwdO, whereas variant 0 passes it only to AfshBl.
            1 -> {
                holder as LiveSongHolder
                val obj = this.differ.l.get(position) as MessageRecord
                holder.binding.run {

                    title.text = obj.subtitle
                    subtitle.text = obj.artist

                    //载入图片
                    Glide.with(this.cover)
                        .load(obj.imageUrl)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(ImageStyle.defaultStyle())
                        .into(this.cover)

                    // Both listeners wrap the same item; only the last argument differs, 0 for the
                    // secondary view and 1 for the whole row.
                    secondaryAction.setOnClickListener(
                        LiveSongClickListener(this@SearchAdapter, obj, 0)
                    )

                    clickTarget.setOnClickListener(
                        LiveSongClickListener(this@SearchAdapter, obj, 1)
                    )
                }
            }
            2 -> {
                holder as KeywordHolder
                val obj = this.differ.l.get(position) as Keyword
                holder.binding.run {
                    (content as TextView).text = obj.text

                    // The whole keyword row is clickable; ClickDispatcher gets code 8 and the
                    // Keyword itself.
                    root.setOnClickListener(ClickDispatcher(8, this@SearchAdapter, obj))
                }
            }
            3 -> {
                holder as HistoryHolder
                val obj = this.differ.l.get(position) as Stamp
                holder.binding.run {
                    // name shows the Stamp's tag through the keyword extension. SearchClickHandler
                    // then gets 0 for the row and 1 for the delete icon, with the same Stamp.
                    name.text = obj.keyword

                    (rootLayout as LinearLayout).setOnClickListener(SearchClickHandler(this@SearchAdapter, obj, 0))

                    //删除条目
                    (deleteButton as ImageView).setOnClickListener(SearchClickHandler(this@SearchAdapter, obj, 1))
                }
            }
            // Video rows read thumbnail?.imageUrl, so an item without an artist gives Glide a null
            // model.
            4 -> {
                holder as VideoResultHolder
                val obj = this.differ.l.get(position) as ListItem
                holder.binding.run {

                    //载入图片
                    Glide.with(this.cover)
                        .load(obj.thumbnail?.imageUrl)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(ImageStyle.defaultStyle())
                        .into(this.cover)

                    //载入名字
                    this.title.text = obj.title

                    //载入作者
                    this.subtitle.text = obj.subtitle

                    // Video rows react only to taps on the root, with code 11; the play view
                    // inflated for them gets no listener here.
                    this.clickTarget.setOnClickListener(ClickDispatcher(11, this@SearchAdapter, obj))
                }
            }
            5 -> {
                holder as TrackResultHolder
                val obj = this.differ.l.get(position) as ListItem
                holder.binding.run {

                    //载入图片
                    Glide.with(this.cover)
                        .load(obj.thumbnail?.imageUrl)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(ImageStyle.defaultStyle())
                        .into(this.cover)

                    title.text = obj.title

                    // Track rows take their second line from detail, where the video and online
                    // rows use subtitle.
                    subtitle.text = obj.detailText()

                    // ResultClickListener gets 0 for the secondary view and 1 for the row, with
                    // the same item.
                    secondaryAction.setOnClickListener(ResultClickListener(this@SearchAdapter, obj, 0))

                    clickTarget.setOnClickListener(ResultClickListener(this@SearchAdapter, obj, 1))
                }
            }
            // Online rows bind like video rows but click with code 12.
            6 -> {
                holder as OnlineResultHolder
                val obj = this.differ.l.get(position) as ListItem
                holder.binding.run {
                    //载入图片
                    Glide.with(this.cover)
                        .load(obj.thumbnail?.imageUrl)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(ImageStyle.defaultStyle())
                        .into(this.cover)

                    //载入名字
                    title.text = obj.title

                    //载入作者
                    subtitle.text = obj.subtitle

                    //点击该条目
                    clickTarget.setOnClickListener(ClickDispatcher(12, this@SearchAdapter, obj))
                }
            }
            else -> {
                // Reached for variant 7. The image extension is typed View, so it is cast to
                // AppCompatImageView for Glide.
                holder as PlaylistHolder
                val obj = this.differ.l.get(position) as ListItem
                holder.binding.run {
                    //载入图片
                    Glide.with(this.image as AppCompatImageView)
                        .load(obj.thumbnail?.imageUrl)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(ImageStyle.defaultStyle())
                        .into(this.image as AppCompatImageView)

                    //载入名字
                    (this.listName as TextView).text = obj.title

                    // descriptionText returns subtitle, shown under the title.
                    this.listDesc.text = obj.descriptionText()

                    //点击该条目
                    root.setOnClickListener(ClickDispatcher(14, this@SearchAdapter, obj))
                }
            }
        }
    }

    /**
     * Every branch ignores viewType and builds the holder for this adapter's variant. Variants 0,
     * 1, 5 and 6 share the inflateLiveMusic binding. Variants 2, 3, 4 and 7 inflate their own
     * layouts and look up each child by id, throwing a NullPointerException whose message ends
     * with the resource name of the id found missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //找不到子View时用于报错的ID
        var missingId = R.id.name
        when (variant) {
            0 -> {
                return QuickResultHolder(MediaItemBinding.inflateLiveMusic(inflater, parent))
            }
            1 -> {
                return LiveSongHolder(MediaItemBinding.inflateLiveMusic(inflater, parent))
            }
            2 -> {
                val view = inflater.inflate(R.layout.item_search_fuzzy, parent, false)
                // A missing name view aborts creation; getResourceName turns R.id.name into its
                // full resource name for the message. A view of another type fails the cast
                // instead.
                val nameView = vD.IP63(R.id.name, view) as TextView?
                if (nameView == null) {
                    val resourceName = view.resources.getResourceName(R.id.name)
                    throw NullPointerException(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
                }
                val layout = view as LinearLayout
                // The root cast assumes item_search_fuzzy's top view is a LinearLayout; the
                // binding gets 0, the name view and that root.
                return KeywordHolder(SlidingPanelBinding(0, nameView, layout))
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_search_history, parent, false)
                val deleteView = vD.IP63(R.id.image_delete, view) as ImageView?
                if (deleteView != null) {
                    val nameView = vD.IP63(R.id.name, view) as TextView?
                    if (nameView != null) {
                        val layout = view as LinearLayout
                        return HistoryHolder(SwitchableLayoutBinding(layout, deleteView, nameView))
                    }
                } else {
                    // Only the delete view's absence changes missingId. When it exists but the
                    // name view does not, missingId keeps its start value. Example: delete found,
                    // name null gives a message naming R.id.name.
                    missingId = R.id.image_delete
                }
                // Reached only after a failed lookup; when both views are found the branch returns
                // above.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_search_tab_video, parent, false)
                // checkedId holds the id to report and is copied into missingId when the artist or
                // avatar lookup fails. Trace: artist null reports artist; avatar null reports
                // avatar; name null leaves missingId at R.id.name; play null reports play, set
                // just before that lookup.
                var checkedId = R.id.artist
                val artistView = vD.IP63(R.id.artist, view) as TextView?
                if (artistView != null) {
                    checkedId = R.id.avatar
                    val avatarView = vD.IP63(R.id.avatar, view) as ImageView?
                    if (avatarView != null) {
                        val nameView = vD.IP63(R.id.name, view) as TextView?
                        if (nameView != null) {
                            missingId = R.id.play
                            val playView = vD.IP63(R.id.play, view) as ImageView?
                            if (playView != null) {
                                val layout = view as ConstraintLayout
                                // Arguments follow the order root, artist, avatar, name, play,
                                // then 5.
                                return VideoResultHolder(
                                    MediaItemBinding(layout, artistView, avatarView, nameView, playView, 5))
                            }
                        }
                    } else {
                        missingId = checkedId
                    }
                } else {
                    missingId = checkedId
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
            5 -> {
                return TrackResultHolder(MediaItemBinding.inflateLiveMusic(inflater, parent))
            }
            6 -> {
                return OnlineResultHolder(MediaItemBinding.inflateLiveMusic(inflater, parent))
            }
            else -> {
                val view = inflater.inflate(R.layout.item_ytb_playlist, parent, false)
                // Here checkedId alone tracks the failure: it advances image, list_desc, list_name
                // before each lookup, so when a lookup returns null it already names that view.
                // Example: image and list_desc found, list_name null gives a message naming
                // R.id.list_name.
                var checkedId = R.id.image
                val imageView = vD.IP63(R.id.image, view) as AppCompatImageView?
                if (imageView != null) {
                    checkedId = R.id.list_desc
                    val descView = vD.IP63(R.id.list_desc, view) as TextView?
                    if (descView != null) {
                        checkedId = R.id.list_name
                        val nameView = vD.IP63(R.id.list_name, view) as TextView?
                        if (nameView != null) {
                            val layout = view as ConstraintLayout
                            // The binding takes the root, image, description and name views in
                            // that order.
                            return PlaylistHolder(
                                SwitchableConstraintBinding(layout, imageView, descView, nameView))
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(checkedId)
                throw NullPointerException(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
            }
        }
    }
}

// The names the adapter gives the views of its row bindings (by their layout ids) and the fields of its rows.
/** The list shown. */
private val AsyncListDiffer<Any>.l: List<Any>
    get() = currentList

/** R.id.avatar */
private val MediaItemBinding.cover: ImageView
    get() = avatarView
/** R.id.name */
private val MediaItemBinding.title: TextView
    get() = nameView
/** R.id.desc / R.id.artist */
private val MediaItemBinding.subtitle: TextView
    get() = artistView
/** The row */
private val MediaItemBinding.clickTarget: ConstraintLayout
    get() = rootLayout
/** R.id.menu / R.id.play */
private val MediaItemBinding.secondaryAction: ImageView
    get() = playButton

/** R.id.name of item_search_history */
private val SwitchableLayoutBinding.name: TextView
    get() = textView
/** The history row */
private val SwitchableLayoutBinding.rootLayout: View
    get() = container
/** R.id.image_delete */
private val SwitchableLayoutBinding.deleteButton: View
    get() = dividerView

/** R.id.image of item_ytb_playlist */
private val SwitchableConstraintBinding.image: View
    get() = iconImage
/** R.id.list_name */
private val SwitchableConstraintBinding.listName: View
    get() = dividerView
/** R.id.list_desc */
private val SwitchableConstraintBinding.listDesc: TextView
    get() = titleText

/** A song row's cover (empty: none). */
private val MessageRecord.coverUrl: String?
    get() = body.ifEmpty { null }
/**
 * Reads the same body as coverUrl but without the empty-to-null step, so it never yields null.
 */
private val MessageRecord.imageUrl: String
    get() = body
/** A song row's artists. */
private fun MessageRecord.summaryText(): String? = resolvedName()
/**
 * Gives the same resolvedName() result as summaryText; variant 1 reads it under this name.
 */
private val MessageRecord.artist: String?
    get() = resolvedName()

/** An online item's thumbnail. */
private val ListItem.thumbnail: ArtistInfo?
    get() = artist
/**
 * Null when the thumbnail has no avatarUrl; callers reach it through thumbnail?, so a null artist
 * also ends as null.
 */
private val ArtistInfo.imageUrl: String?
    get() = avatarUrl
/** An online item's second line. */
private fun ListItem.detailText(): String = detail
/**
 * Playlist rows show subtitle under this name, while the video and online rows read subtitle
 * directly.
 */
private fun ListItem.descriptionText(): String = subtitle

/** A history row's text. */
private val Stamp.keyword: String
    get() = tag
