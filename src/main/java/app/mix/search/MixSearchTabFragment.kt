/*
 * Shows search results for one tab, as a plain list, a spaced list or a two-column grid, and
 * routes taps on its rows to playback, menus or album pages. onCreate reads the tab type from the
 * arguments, and setupViews uses it to pick the layout manager, decoration and a single adapter.
 * onViewCreated starts a fetch with the current keyword and filter and observes the view model's
 * load state. That observer toggles the header, retry area and list, and feeds ready results into
 * whichever adapter was created.
 */
package app.mix.search

import strings.StringDecoder
import app.model.ListItem
import app.model2.MenuItemDetail
import album.nav.AppConfig
import album.nav.PlaybackBusy
import album.nav.PlaybackIdle
import album.nav.PlaybackReady
import app.list.MixItemDecoration
import app.player.ui.PlayerScopedFragment
import app.search.ActivityHelper
import app.search.AdBatch
import app.search.CachedAd
import app.ui.binding.ExploreBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.work.media.tune.player.R
import helper.SearchTabHelper
import search.SearchAdapter

class MixSearchTabFragment :
    PlayerScopedFragment<ExploreBinding>(),
    ActivityHelper,
    AdBatch,
    searchui.ResultListener,
    searchui.SongActionListener,
    results.ResultsFragment,
    CachedAd {
    /**
     * Chooses the layout in setupViews: 0, 1 or 2; any other value builds no adapter, so results
     * are never shown.
     */
    private var tabType = 0

    /**
     * At most one of these three is non-null, the one matching tabType.
     */
    private var listAdapter: SearchAdapter? = null
    private var linearAdapter: SearchAdapter? = null
    private var gridAdapter: SearchAdapter? = null

    private val viewModel: SearchTabViewModel by viewModels()
    /**
     * Before the fragment is added, only the field is stored; onViewCreated later passes it to
     * fetch, so early values are not lost.
     */
    var keyword = ""
        set(value) {
            field = value
            if (isAdded) viewModel.searchQuery = value
        }
    var filter = ""
        set(value) {
            field = value
            if (isAdded) viewModel.filter = value
        }

    /** The tab's view model (ClickHandler's retry, SearchFragmentCallback's refresh). */
    @JvmName("tabViewModel")
    fun getViewModel(): SearchTabViewModel = viewModel

    /** Where the tab's entries show. */
    private fun adContainer(): ViewGroup = binding.rootView

    companion object {
        /**
         * Arguments key read in onCreate for the tab type.
         */
        @JvmField
        val ARG_TAB_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val searchHelper = SearchTabHelper()
    }

    @Suppress("unused")
    fun addItem(ads: ListItem) {
        // Passes a new empty list on every call, so nothing is carried over between calls.
        searchHelper.addTo(this, ads, adContainer(), ArrayList())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ExploreBinding {
        return ExploreBinding.inflate(inflater, container, false)
    }

    override fun onTabSelected(position: Int) {
        findNavController().navigate(AppConfig(position))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetch(keyword, filter)
        // Idle shows the header, Busy shows the content area with the retry button, and any other
        // state shows the list. Ready also flattens each entry's value list, in order, into one
        // list. For example, entries holding [a, b] and [c] become [a, b, c].
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            binding.headerBinding.root.isVisible = state == PlaybackIdle
            binding.contentBinding.root.isVisible = state == PlaybackBusy
            binding.listView.isVisible = state != PlaybackBusy && state != PlaybackIdle
            if (state is PlaybackReady) {
                (listAdapter ?: linearAdapter ?: gridAdapter)?.submitList(state.items.flatMap { it.value })
            }
        }
    }

    override fun onItemClicked(item: MenuItemDetail) {
        searchHelper.select(this, item)
    }

    override fun setupViews() {
        // Retries with whatever keyword and filter hold at the time of the tap, not at the first
        // fetch.
        binding.contentBinding.retryButton.setOnClickListener {
            viewModel.fetch(keyword, filter)
        }

        val recyclerView = binding.listView

        // 0: plain list, 1: list with spacing, 2: two-column grid
        when (tabType) {
            0 -> {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                // Each branch passes this fragment under a different interface, so each adapter
                // receives a different callback type.
                listAdapter = SearchAdapter(requireContext(), this as ActivityHelper)
                recyclerView.adapter = listAdapter
                recyclerView.addItemDecoration(MixItemDecoration(requireContext()))
            }

            1 -> {
                val decorationSpacing =
                    recyclerView.resources.getDimensionPixelSize(
                        R.dimen.mix_live_list_decoration_size,
                    )
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                linearAdapter = SearchAdapter(requireContext(), this as AdBatch)
                recyclerView.adapter = linearAdapter
                recyclerView.addItemDecoration(MixItemDecoration(requireContext(), decorationSpacing))
            }

            2 -> {
                val decorationSpacing =
                    recyclerView.resources.getDimensionPixelSize(
                        R.dimen.mix_live_list_decoration_size,
                    )
                val verticalDecorationSpacing =
                    recyclerView.resources.getDimensionPixelSize(
                        R.dimen.mix_live_decoration_size,
                    )
                // Two columns; SpacingDecoration pads both sides of every cell, so the gap between
                // neighbouring cells is twice the horizontal spacing.
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                gridAdapter = SearchAdapter(requireContext(), this as CachedAd)
                recyclerView.adapter = gridAdapter
                recyclerView.addItemDecoration(SpacingDecoration(decorationSpacing, verticalDecorationSpacing))
            }
        }
    }

    /** A song of the list (variant 5): play it. */
    override fun onItemClick(item: ListItem) {
        enqueueTracks(playlistViewModel().repository.findOrCreateTrack(item), ArrayList<Any>())
    }

    /** A song's menu button: its song sheet. */
    override fun onItemMenu(item: ListItem) {
        openTrackByKey(item)
    }

    /** An album of the list (variant 6): open it. */
    override fun selectSong(item: ListItem) {
        com.music.player.mega.page.fragment.search.SearchFragment.openAlbum(this, item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives 0, the plain list; null arguments leave tabType at 0 as well.
            tabType = it.getInt(ARG_TAB_TYPE, 0)
        }
    }
}
