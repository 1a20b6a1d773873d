/*
 * Lists the user's online playlists from a fragment-scoped RewardedLoadBlock and opens a
 * playlist's song page when one is picked. onViewCreated observes the playlists, shows the loading
 * footer while the view model has no value yet, and then requests the list. Each result hides the
 * footer and shows the rows, the retry view when the result is null, or the empty text when the
 * list is empty. The retry button repeats the same request.
 */
package com.music.player.mega.page.fragment.ytb

import androidx.viewbinding.ViewBinding
import search.SearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.ui.PlayerScopedFragment
import app.ui.binding.FragmentLibraryBinding
import com.work.media.tune.player.R
import app.list.MixItemDecoration
import app.navigation.args.NavActionArgs
import app.model2.MenuItemDetail
import app.model.ListItem
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import youtube.RewardedLoadBlock

class MixYtbPlaylistFragment : PlayerScopedFragment<FragmentLibraryBinding>() {

    companion object{
        const val DEFAULT_POSITION = 0
    }


    lateinit var adapter: SearchAdapter
    /**
     * Because it is scoped to this fragment, the loaded playlists survive configuration changes
     * but are lost when the fragment leaves.
     */
    private val playlistViewModel: RewardedLoadBlock by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLibraryBinding.bind(
            inflater.inflate(
                R.layout.fragment_mix_ytb_playlist,
                container,
                false
            )
        )
    }

    override fun setupViews() {
        playlistViewModel().setLoading(false)

        binding.emptyIcon.setOnClickListener { popBack() }
        binding.titleText.setOnClickListener {
        }

        val manager = LinearLayoutManager(requireContext())
        binding.libraryRecycler.layoutManager = manager

        adapter = SearchAdapter(requireContext(),this::onItemSelected)
        binding.libraryRecycler.adapter = adapter

        binding.libraryRecycler.addItemDecoration(MixItemDecoration(requireContext()))

        // Repeats the load, and the observer in onViewCreated updates the views when the answer
        // arrives.
        binding.errorState.retryButton.setOnClickListener { playlistViewModel.getVideoList() }
    }



    /**
     * A missing title is passed on as an empty text. The id and cover come from the properties at
     * the end of the file, and the count is always 0.
     */
    fun onItemSelected(position : ListItem) {
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(
            NavActionArgs(
                false,
                position.title?:"",
                position.playlistId,
                position.cover,
                position.count
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playlistViewModel.playlists.observe(viewLifecycleOwner){
            adapter.submitData(it)
            // Loading until the first answer; the retry view when it failed, the empty text when there is no playlist
            binding.footerState.root.isVisible = false
            binding.errorState.root.isVisible = it == null
            binding.emptyText.isVisible = it?.isEmpty() == true
        }
        // This runs after observing. If the view model already holds playlists, for example on
        // returning to the page, the footer stays hidden and the observer redraws the list from
        // that value.
        binding.footerState.root.isVisible = playlistViewModel.playlists.value == null
        // Runs on every view creation, so the list is requested again each time the page comes
        // back.
        playlistViewModel.getVideoList()
    }

    override fun supportsBackPress(): Boolean {
        return true
    }

}

// The playlist row's fields under the names the page passes on: browse id, cover, count (not in the row: 0, the songs
// list shows the count it loads).
private val ListItem.playlistId: String get() = sourceUrl.orEmpty()
private val ListItem.cover: String get() = artist?.avatarUrl.orEmpty()
private val ListItem.count: Int get() = 0
