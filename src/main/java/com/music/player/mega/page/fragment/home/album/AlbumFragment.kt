/*
 * Lists the local albums in a grid of two columns. setupViews creates the AlbumArtistAdapter with
 * this page as its click listener, then sets up the grid and the back button. onViewCreated
 * observes LocalLibrary.albums for as long as the view lives, so the grid follows changes to the
 * database. A click goes to the song list page with TYPE_ALBUM and the album's id.
 */
package com.music.player.mega.page.fragment.home.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.tTg
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.dispatch.MultiCallback
import app.list.AlbumArtistAdapter
import app.list.ItemClickListener
import app.listener.ClickHandler
import app.model2.MenuItemDetail
import app.player.ui.BaseMusicFragment
import com.music.player.mega.page.fragment.home.LocalLibrary
import databinding.AlbumListBinding
import songlists.SongListNavArgs

/** The local albums page: albums of the scanned songs by name; a row opens the album's songs. */
class AlbumFragment : BaseMusicFragment<AlbumListBinding>(), ItemClickListener {

    /**
     * Set in setupViews; reading it before that throws.
     */
    lateinit var adapter: AlbumArtistAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AlbumListBinding.inflate(inflater, container)

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        adapter = AlbumArtistAdapter(this)
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.listView.adapter = adapter
        binding.backView.setOnClickListener(ClickHandler(this, 22))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // re-created view gets a fresh observer and no update reaches an old binding.
        LocalLibrary.albums().observe(viewLifecycleOwner, tTg(2, MultiCallback(this, 13)))
    }

    override fun onItemClick(item: MenuItemDetail) {
        runAction { NavHostFragment.findNavController(this).navigate(SongListNavArgs(TYPE_ALBUM, item.id)) }
    }

    companion object {
        /** The song list page's list type for a local album (its songs by `song_album`). */
        const val TYPE_ALBUM = 2
    }
}
