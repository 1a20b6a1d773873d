/*
 * Displays search results as a vertical list of sections, one MediaList per row, and each section
 * holds its own nested RecyclerView of results. getItemViewType reads the section's kind.viewType.
 * onCreateViewHolder inflates the matching layout and wraps its views in a binding and a holder,
 * and onBindViewHolder picks a bind method by holder class. The three bind methods give the nested
 * list a fresh layout manager and adapter over the section's songs on every bind, and sections
 * with a title row also get a clickable title. All of them index the shared items list by adapter
 * position, so positions must stay valid for it.
 */
package app.search

import app.live.feed.LiveListAdapter
import android.view.View
import app.live.feed.SongListAdapter
import app.ui.binding.ConstraintRecyclerBinding
import app.ui.binding.SearchSongItemBinding
import callbacks.ItemClickCallback
import app.dispatch.ClickDispatcher
import search.MediaList
import strings.StringDecoder
import types.SearchType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.work.media.tune.player.R

/**
 * Callers fill items directly and must send the usual RecyclerView notify calls themselves,
 * because no method here changes the list or notifies.
 */
class SearchResultAdapter(
 val context : Context,
 val listener: SearchResultListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
 /**
  * Created once from the constructor's context and reused for every section layout inflated below.
  */
 val inflater = LayoutInflater.from(context)
 val items = ArrayList<MediaList>()
 /**
  * Pixel sizes are resolved from dimension resources once, at construction. They are public fields
  * on the adapter, and the adapter itself is passed to each SpacingItemDecoration created below.
  */
 val decorationSize =
  context.resources.getDimensionPixelSize(R.dimen.mix_list_decoration_size)
 val liveDecorationSize =
  context.resources.getDimensionPixelSize(R.dimen.mix_live_list_decoration_size)

 /**
  * Counts one row per section, not per song, so an empty items list shows nothing.
  */
 override fun getItemCount(): Int = items.size

 /**
  * The section's kind decides both the layout and the holder. For example, a kind whose viewType
  * equals SearchType.ALBUM.viewType leads to an AlbumHolder and then to bindLiveList.
  */
 override fun getItemViewType(position: Int): Int {
  return items[position].kind.viewType
 }

 // Each layout must contain an image view; it is only checked for presence, not bound.
 override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
  // Any viewType not listed falls back to the SONG layout, so an unknown kind still renders as a
  // vertical song list instead of failing.
  return when (viewType) {
   SearchType.SONG.viewType -> {
    NativeContinuation(SearchSongItemBinding.inflate(inflater, parent))
   }

   // Layouts are inflated without attaching to parent, as RecyclerView requires. Each required
   // child is looked up by id, and a missing one throws NullPointerException whose message ends
   // with the resource name of the absent id.
   SearchType.SONG_TWO.viewType -> {
    val view = inflater.inflate(R.layout.item_search_song_two, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException before
    // the holder is built.
    SongListHolder(
     SearchSongItemBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_song_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_song_list
       )
      ),
      3
     )
    )
   }

   SearchType.SONG_THREE.viewType -> {
    val view = inflater.inflate(R.layout.item_search_song_three, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    PlaylistViewModel(
     SearchSongItemBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_song_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_song_list
       )
      ),
      2
     )
    )
   }

   SearchType.SONG_MORE.viewType -> {
    val view = inflater.inflate(R.layout.item_search_song_more, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    // The MORE layouts also need a title_btn TextView, which bindTitle fills when the holder is
    // bound.
    InterstitialLoadBlock(
     ConstraintRecyclerBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_song_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_song_list
       )
      ),
      com.facebook.appevents.vD.IP63(R.id.title_btn, view) as TextView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.title_btn
       )
      ),
      1
     )
    )
   }

   SearchType.ALBUM.viewType -> {
    val view = inflater.inflate(R.layout.item_search_album, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    // Album layouts use rv_search_album_list instead of rv_search_song_list, and their holders are
    // bound with bindLiveList.
    AlbumHolder(
     SearchSongItemBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_album_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_album_list
       )
      ),
      0
     )
    )
   }

   SearchType.ALBUM_MORE.viewType -> {
    val view = inflater.inflate(R.layout.item_search_album_more, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    AlbumSectionHolder(
     ConstraintRecyclerBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_album_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_album_list
       )
      ),
      com.facebook.appevents.vD.IP63(R.id.title_btn, view) as TextView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.title_btn
       )
      ),
      0
     )
    )
   }

   SearchType.VIDEO.viewType -> {
    val view = inflater.inflate(R.layout.item_search_video, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    // Video layouts use rv_search_video_list, and their holders are bound with bindHorizontalGrid.
    CacheError(
     SearchSongItemBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_video_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_video_list
       )
      ),
      4
     )
    )
   }

   SearchType.VIDEO_MORE.viewType -> {
    val view = inflater.inflate(R.layout.item_search_video_more, parent, false)
    com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView? ?: throw NullPointerException(
     StringDecoder.decode(
      byteArrayOf(),
      byteArrayOf()
     ) + view.getResources().getResourceName(
      R.id.image
     )
    )
    CoverArt(
     ConstraintRecyclerBinding(
      view as ConstraintLayout,
      com.facebook.appevents.vD.IP63(R.id.rv_search_video_list, view) as RecyclerView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.rv_search_video_list
       )
      ),
      com.facebook.appevents.vD.IP63(R.id.title_btn, view) as TextView? ?: throw NullPointerException(
       StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
       ) + view.getResources().getResourceName(
        R.id.title_btn
       )
      ),
      2
     )
    )
   }

   else -> NativeContinuation(SearchSongItemBinding.inflate(inflater, parent))
  }
 }

 /**
  * Dispatches by holder class, not by view type, so every holder class created above needs a
  * branch here; a holder of any other class is left unbound.
  */
 override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  val item = items[position]
  when (holder) {
   is NativeContinuation -> bindVerticalList(holder.binding.songList, position)
   is SongListHolder -> bindVerticalList(holder.binding.songList, position)
   is PlaylistViewModel -> {
    bindVerticalList(holder.binding.songList, position)
   }

   is InterstitialLoadBlock -> {
    // Holders with a title row bind the nested list first and then the title, and both calls read
    // the same items[position].
    bindVerticalList(holder.binding.itemList, position)
    bindTitle(holder.binding.emptyText, position)
   }

   is AlbumHolder -> bindLiveList(holder.binding.songList, position)
   is AlbumSectionHolder -> {
    bindLiveList(holder.binding.itemList, position)
    bindTitle(holder.binding.emptyText, position)
   }

   is CacheError -> bindHorizontalGrid(holder.binding.songList, position)
   is CoverArt -> {
    bindHorizontalGrid(holder.binding.itemList, position)
    bindTitle(holder.binding.emptyText, position)
   }
  }
 }

 /**
  * Sets a new LinearLayoutManager and SongListAdapter on every bind, so a recycled nested list
  * never shows the previous section's songs.
  */
 fun bindVerticalList(view: RecyclerView, position: Int) {
  val item = items[position]
  view.layoutManager = LinearLayoutManager(view.context)
  view.adapter = SongListAdapter(
   view.context,
   item.songs,
   ResultListener(this, 0),
   1
  )
  // Item decorations stay on a recycled view, unlike the adapter that is replaced above. Without
  // this check, every rebind would add another SpacingItemDecoration and the spacing would grow
  // each time.
  if (view.itemDecorationCount == 0) {
   view.addItemDecoration(SpacingItemDecoration(this, 1))
  }
 }

 /**
  * Works like bindVerticalList, but the list scrolls horizontally and ResultListener,
  * SongListAdapter and SpacingItemDecoration get different arguments.
  */
 fun bindHorizontalGrid(view: RecyclerView, position: Int) {
  val item = items[position]
  view.layoutManager =
   LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
  view.adapter = SongListAdapter(
   view.context,
   item.songs,
   ResultListener(this, 1),
   0
  )
  if (view.itemDecorationCount == 0) {
   view.addItemDecoration(SpacingItemDecoration(this, 2))
  }
 }

 /**
  * Builds a horizontal list with LiveListAdapter and an ItemClickCallback instead of a
  * SongListAdapter. The decoration guard works as in bindVerticalList.
  */
 fun bindLiveList(view: RecyclerView, position: Int) {
  val item = items[position]
  view.layoutManager =
   LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
  view.adapter = LiveListAdapter(
   view.context,
   item.songs,
   ItemClickCallback(this, 1)
  )
  if (view.itemDecorationCount == 0) {
   view.addItemDecoration(SpacingItemDecoration(this, 0))
  }
 }

 fun bindTitle(view: TextView, position: Int) {
  val item = items[position]
  // Sections without info get no title: the method returns before touching the view's text or
  // click listener.
  val info = item.info ?: return
  view.text = info.title
  // The click goes through a ClickDispatcher built with this adapter and the whole section item.
  // The listener is replaced on each bind, so a recycled title does not keep an earlier section's
  // item.
  view.setOnClickListener(ClickDispatcher(9, this, item))
 }
}

/** A section's items. */
private val MediaList.songs: List<Any>
    get() = value
