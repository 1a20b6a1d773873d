/*
 * Lists the local artists with their song counts. Unlike the albums page, it takes the list from
 * ArtistViewModel instead of querying LocalLibrary itself. The adapter is built with this page as
 * its ArtistListOwner, and rows hand their actions to perform, which runs them through runAction.
 */
package com.music.player.mega.page.fragment.home.artist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.dispatch.MultiCallback
import app.list.AlbumArtistAdapter
import app.list.ArtistListOwner
import app.listener.ClickHandler
import app.player.ui.BaseMusicFragment
import databinding.ArtistListBinding
import viewmodels.ArtistViewModel

/** The local artists page: artists of the scanned songs with their song counts; a row opens the artist's songs. */
class ArtistFragment : BaseMusicFragment<ArtistListBinding>(), ArtistListOwner {

    lateinit var adapter: AlbumArtistAdapter

    /**
     * viewModels() ties the view model to this fragment, so the same instance, and its artists
     * list, is kept while the fragment lives, even when its view is re-created.
     */
    val viewModel: ArtistViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ArtistListBinding.inflate(inflater, container)

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        adapter = AlbumArtistAdapter(this)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.backView.setOnClickListener(ClickHandler(this, 23))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so each new view subscribes again, and a
        // LiveData that already holds a list delivers it at once.
        viewModel.artists.observe(viewLifecycleOwner, tTg(2, MultiCallback(this, 14)))
    }

    /** Runs a row's action (TaskAction 6 opens the artist's songs). */
    fun perform(action: () -> Unit) = runAction(action)
}
