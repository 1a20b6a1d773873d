package com.music.player.mega.page.fragment.songlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.list.PlaylistListOwner
import app.list.PlaylistAdapter
import app.player.ui.BaseMusicFragment
import app.ui.dialog.PlaylistNameDialog
import com.work.media.tune.player.R

/**
 * The playlists page, the favourites first (PlaylistAdapter): opened with a song ([listId], AddToPlaylistDirections)
 * a row takes that song in (ClickHandler 16, ClickDispatcher 5), otherwise a row opens its list
 * (SongListNavArgs, on CommonListFragment).
 */
open class SongListFragment : BaseMusicFragment<ViewBinding>(), PlaylistListOwner {

    /** The song being added to a playlist or the favourites; 0 when the page only shows the lists. */
    var listId: Int = 0

    /** The same song, as the playlist rows read it. */
    var playlistId: Int? = 0

    /**
     * Scoped to this fragment, so the playlists read survive a recreated view.
     */
    private val model: SongListViewModel by viewModels()

    var playlistAdapter: PlaylistAdapter? = null

    fun songListViewModel(): SongListViewModel = model

    fun getViewModel(): SongListViewModel = model

    /** Runs [action] while the page is attached. */
    fun perform(action: () -> Unit) = runAction(action)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments: listId stays 0 and the page only shows the lists.
        val args = arguments ?: return
        // 0 when the key is absent, the same as opening the page without a song.
        listId = args.getInt(KEY_SONG_ID, 0)
        // Kept equal to listId, set on creation only.
        playlistId = listId
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SongListBinding.inflate(inflater, container)

    /** The list view of the page. */
    open fun listView(): RecyclerView = (binding as SongListBinding).recyclerView

    override fun supportsBackPress(): Boolean = true

    override fun setupViews() {
        val list = listView()
        list.layoutManager = LinearLayoutManager(requireContext())
        // Looked up by id on the root rather than through SongListBinding, so a subclass's layout
        // only needs a view with R.id.playlist_new.
        val newButton = binding.root.findViewById<View>(R.id.playlist_new)
        val adapter = PlaylistAdapter(layoutInflater, true, false)
        adapter.listener = this
        playlistAdapter = adapter
        list.adapter = adapter
        newButton.setOnClickListener { PlaylistNameDialog(requireContext()) { model.createPlaylist(it) }.show() }
        // Each answer replaces the whole list and redraws every row.
        model.playlists.observe(viewLifecycleOwner) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
        (binding as? SongListBinding)?.titleView?.text = if (listId > 0) getString(R.string.playlist_add_title) else ""
        // Read on every view setup, so lists changed on other pages show when coming back.
        refreshSongs()
    }

    /** Reads the playlists again. */
    fun refreshSongs() = model.loadPlaylists()

    /** The song was taken in: back to where it was picked. */
    fun finishAdding() = goBack()

    companion object {
        /** The argument of AddToPlaylistDirections: the song to add. */
        const val KEY_SONG_ID = "song_id"
        const val DEFAULT_POSITION = 0
    }
}
