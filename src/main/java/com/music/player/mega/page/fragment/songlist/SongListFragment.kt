package com.music.player.mega.page.fragment.songlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.list.AppConfig
import app.list.MusicAdapter
import app.list.PlaylistAdapter
import app.listener.MixItemListener
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment
import app.ui.dialog.AlbumSectionHolder
import com.work.media.tune.player.R
import songlists.SongListNavArgs

/**
 * The song list page. Without a list type it shows the playlists, the favourites first (PlaylistAdapter):
 * opened with a song ([listId], ClearArgs) a row takes that song in (ClickHandler 16, ClickDispatcher 5),
 * otherwise a row opens its list. With a list type (SongListNavArgs) it shows the songs of a playlist,
 * the favourites, an artist or an album.
 */
open class SongListFragment : BaseMusicFragment<ViewBinding>(), AppConfig, MixItemListener {

    /** The song being added to a playlist or the favourites; 0 when the page only shows the lists. */
    var listId: Int = 0

    /** The same song, as the playlist rows read it. */
    var playlistId: Int? = 0

    /** The list shown by song ([SongListNavArgs] type), -1 for the playlists. */
    var listType: Int = -1
    var typeId: Int = -1

    private val model: SongListViewModel by viewModels()

    var playlistAdapter: PlaylistAdapter? = null
    var songAdapter: MusicAdapter? = null

    fun songListViewModel(): SongListViewModel = model

    fun getViewModel(): SongListViewModel = model

    /** Runs [action] while the page is attached. */
    fun perform(action: () -> Unit) = runAction(action)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        listId = args.getInt(KEY_SONG_ID, 0)
        playlistId = listId
        listType = args.getInt(SongListNavArgs.KEY_LIST_TYPE, -1)
        typeId = args.getInt(SongListNavArgs.KEY_LIST_ID, -1)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SongListBinding.inflate(inflater, container)

    /** The list view of the page. */
    open fun listView(): RecyclerView = (binding as SongListBinding).recyclerView

    override fun supportsBackPress(): Boolean = true

    override fun setupViews() {
        val list = listView()
        list.layoutManager = LinearLayoutManager(requireContext())
        val newButton = binding.root.findViewById<View>(R.id.playlist_new)
        if (listType < 0) {
            val adapter = PlaylistAdapter(layoutInflater, true, false)
            adapter.listener = this
            playlistAdapter = adapter
            list.adapter = adapter
            newButton.setOnClickListener { AlbumSectionHolder(requireContext()) { model.createPlaylist(it) }.show() }
            model.playlists.observe(viewLifecycleOwner) { items ->
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
            }
        } else {
            newButton.visibility = View.GONE
            val adapter = MusicAdapter(this)
            songAdapter = adapter
            list.adapter = adapter
            model.title.observe(viewLifecycleOwner) { (binding as? SongListBinding)?.titleView?.text = it }
            model.songs.observe(viewLifecycleOwner) { songs ->
                adapter.submit(songs)
                (binding as? SongListBinding)?.emptyView?.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        (binding as? SongListBinding)?.titleView?.text = when {
            listType == SongListNavArgs.TYPE_FAVORITES -> getString(R.string.favorite_songs)
            listType < 0 && listId > 0 -> getString(R.string.playlist_add_title)
            else -> ""
        }
        refreshSongs()
    }

    /** Reads the page's list again. */
    fun refreshSongs() {
        if (listType < 0) model.loadPlaylists() else model.loadSongs(listType, typeId)
    }

    /** The song was taken in: back to where it was picked. */
    fun finishAdding() = goBack()

    /** A song row: plays it within the list. */
    override fun onAddToPlaylist(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        enqueueTracks(entry, list)
    }

    /** A song row's menu: the song sheet. */
    override fun onDownloadClicked(entry: MessageRecord) {
        showDownloadDialog(entry)
    }

    companion object {
        /** The argument of ClearArgs: the song to add. */
        const val KEY_SONG_ID = "song_id"
        const val DEFAULT_POSITION = 0
    }
}
