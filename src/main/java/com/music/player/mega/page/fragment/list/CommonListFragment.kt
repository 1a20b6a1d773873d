package com.music.player.mega.page.fragment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.data.refresh.DatabaseProvider
import app.feed.FeedViewModel
import app.feed.ListItemClickListener
import app.feed.PlaylistUiUpdater
import app.list.MusicAdapter
import app.listener.MixItemListener
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment
import app.ui.binding.VideoDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import songlists.SongListNavArgs

/**
 * The songs of a playlist, an artist, an album or the favourites ([SongListNavArgs]), with the list's header,
 * play all and shuffle (ListItemClickListener); PlaylistUiUpdater fills the views.
 */
class CommonListFragment : BaseMusicFragment<VideoDetailBinding>(), MixItemListener {

    /** The list shown: a [SongListNavArgs] type and the id of the playlist, artist or album. */
    var listType: Int = SongListNavArgs.TYPE_PLAYLIST
    /**
     * -1 stays when no id is given in the arguments.
     */
    var listId: Int = -1

    /** The playlist whose songs the playlist query reads (PlaylistUiUpdater binds it). */
    val sortMode: Int
        get() = listId

    /**
     * Fragment-scoped, so the favourites and the album header outlive a re-created view.
     */
    private val feed: FeedViewModel by viewModels()

    /** The songs on the page. */
    val songList: MusicAdapter = MusicAdapter(this)

    /**
     * The same adapter instance as songList, under a second name.
     */
    val adapter: MusicAdapter
        get() = songList

    fun feedViewModel(): FeedViewModel = feed

    /** Runs [action] while the page is attached. */
    fun navigate(action: () -> Unit) = runAction(action)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CommonListBinding.inflate(inflater, container)

    override fun supportsBackPress(): Boolean = true

    override fun setupViews() {
        // With no arguments, the page keeps the playlist type and id -1.
        arguments?.let {
            listType = it.getInt(SongListNavArgs.KEY_LIST_TYPE, SongListNavArgs.TYPE_PLAYLIST)
            listId = it.getInt(SongListNavArgs.KEY_LIST_ID, -1)
        }
        val views = binding()
        views.listView.layoutManager = LinearLayoutManager(requireContext())
        views.listView.adapter = songList
        // The numbers select the action ListItemClickListener runs for each view.
        views.countView.setOnClickListener(ListItemClickListener(this, 4))
        views.footerView.setOnClickListener(ListItemClickListener(this, 3))
        views.shareIcon.setOnClickListener(ListItemClickListener(this, 0))
        // Only favourites and albums observe the view model. Artists and playlists are shown once,
        // by reload.
        when (listType) {
            SongListNavArgs.TYPE_FAVORITES ->
                feed.favoriteItems.observe(viewLifecycleOwner, tTg(0, PlaylistUiUpdater(this, 0)))
            SongListNavArgs.TYPE_ALBUM ->
                feed.selectedState.observe(viewLifecycleOwner, tTg(6, PlaylistUiUpdater(this, 6)))
        }
        // For favourites reload returns at once, and the observer above fills the page.
        reload()
    }

    /** Reads the list's header and songs again (the favourites follow their query by themselves). */
    fun reload() {
        if (listType == SongListNavArgs.TYPE_FAVORITES) return
        // Copied before launching, so the query uses this call's values even if the fields change
        // meanwhile.
        val type = listType
        val id = listId
        // The view's scope cancels the read when the view goes away, so results never land on a
        // destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The database is read off the main thread. The header's type depends on the list
            // type, hence Any?.
            val header: Any? = withContext(Dispatchers.IO) {
                val db = DatabaseProvider.getDatabase()
                when (type) {
                    SongListNavArgs.TYPE_ARTIST -> db.networkClient().findMenuById(id)
                    SongListNavArgs.TYPE_ALBUM -> db.appGraph().getItem(id)
                    else -> db.localStore().getPlaylists().find { it.id == id }
                }
            }
            // Back on the main thread for the views. Playlists pass on only their header here;
            // their songs are not read in this function.
            when (type) {
                SongListNavArgs.TYPE_ARTIST -> {
                    // A missing artist leaves the header untouched, but the songs are still read.
                    header?.let { PlaylistUiUpdater(this@CommonListFragment, 4).invoke(it) }
                    PlaylistUiUpdater(this@CommonListFragment, 1).invoke(songsOf(type, id))
                }
                SongListNavArgs.TYPE_ALBUM -> {
                    // Posting to selectedState lets the observer set in setupViews draw the
                    // header.
                    header?.let { feed.selectedState.value = it as MenuItemDetail }
                    PlaylistUiUpdater(this@CommonListFragment, 0).invoke(songsOf(type, id))
                }
                else -> header?.let { PlaylistUiUpdater(this@CommonListFragment, 7).invoke(it) }
            }
        }
    }

    /**
     * On IO because ListSongs queries the database directly.
     */
    private suspend fun songsOf(type: Int, id: Int) = withContext(Dispatchers.IO) { ListSongs.read(type, id) }

    /** A song row: plays it within the list. */
    override fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        // The whole list travels with the tapped entry.
        enqueueTracks(entry, list)
    }

    /** A song row's menu: the song sheet. */
    override fun onRowMenuClick(entry: MessageRecord) {
        showDownloadDialog(entry)
    }

    companion object {
        @JvmStatic
        fun bindingOf(f: CommonListFragment): VideoDetailBinding = f.binding()

        /** Shows [list] (songs) on [f]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateItems(f: CommonListFragment, list: List<Any?>) {
            // Anything that is not a MessageRecord is dropped, so only songs reach the adapter.
            f.songList.submit(list.filterIsInstance<MessageRecord>())
        }
    }
}
