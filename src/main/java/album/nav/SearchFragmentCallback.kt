/*
 * Routes observed values into a search screen's views, with the integer mode fixed at construction
 * choosing what the payload means. Modes 0 and 1 send result lists to a list or grid adapter. Mode
 * 2 shows album items from a live state. Mode 3 switches the loading, panel and content views by
 * playback state and keeps search tabs in step. Mode 4 and any other value flip paired views from
 * a Boolean. Payloads are cast without checks, so an instance fed the wrong type for its mode
 * throws ClassCastException.
 */
package album.nav

import android.view.View
import collections.CollectionUtils
import com.music.player.mega.page.fragment.search.SearchFragment
import kotlin.jvm.internal.Lambda
import app.list.ListDiffCallback
import app.live.ItemList
import live.LiveState
import recycler.UpdateCallback
import app.mix.search.MixSearchTabFragment
import util.DiffHelper

class SearchFragmentCallback(
    val fragment: SearchFragment,
    val mode: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Every branch yields Unit, so the return value only satisfies the function type.
     */
    override operator fun invoke(payload: Any?): Any = when (mode) {
        0 -> {
            updateResults(payload as List<*>)
        }

        1 -> {
            updateResults(payload as List<*>)
        }

        2 -> {
            val liveData = payload as LiveState<List<*>>
            // Visibility and the adapter update hang on the same ItemList check, so any other
            // LiveState hides the album list and leaves its old items in the adapter.
            SearchFragment.getBinding(fragment).albumList.visibility =
                if (liveData is ItemList) View.VISIBLE else View.GONE
            if (liveData is ItemList) {
                fragment.liveAdapter.updateItems(liveData.items)
            }
            Unit
        }

        3 -> {
            val state = payload as PlaybackState
            SearchFragment.getBinding(fragment).loadingOverlay.root.visibility =
                if (state == PlaybackIdle) View.VISIBLE else View.GONE
            fragment.viewBinding().slidingPanel.root.visibility =
                if (state == PlaybackBusy) View.VISIBLE else View.GONE
            fragment.viewBinding().contentFrame.visibility = when {
                state == AlbumSectionHolder -> View.VISIBLE
                state is PlaybackReady -> View.VISIBLE
                else -> View.GONE
            }
            // Any state other than PlaybackIdle detaches the listener from the view model's job.
            if (state != PlaybackIdle) {
                fragment.viewModel().job?.setListener(null)
            }
            if (state is PlaybackReady) {
                fragment.viewModel().isSearching = true
                val adapter = fragment.searchAdapter
                // Diff the new results against the adapter's current items, then apply the changes
                val oldItems = adapter.items
                // The diff must be computed before oldItems is cleared, because that same list
                // object is handed to the diff callback as the old contents.
                val diff = DiffHelper.calculateDiff(ListDiffCallback(2, state.items, oldItems))
                oldItems.clear()
                oldItems.addAll(state.items)
                diff.dispatchUpdatesTo(UpdateCallback(adapter))

                // Each item's tab is found by position, and a missing tab or missing info skips
                // that item. A tab is refreshed only when its keyword or filter changed, and
                // refresh errors are swallowed so one failing tab does not stop the loop.
                state.items.forEach { media ->
                    val pos = SearchFragment.positionOf(fragment, media.id)
                    val tabView = CollectionUtils.getOrNull(pos, fragment.filter.tabs) as MixSearchTabFragment?
                    val info = media.info
                    if (tabView != null && info != null && (info.keyword != tabView.keyword || info.filter != tabView.filter)) {
                        tabView.keyword = info.keyword
                        tabView.filter = info.filter
                        try {
                            tabView.getViewModel().refresh()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            Unit
        }

        4 -> {
            updateVisibility(payload as Boolean)
        }

        else -> {
            updateVisibility(payload as Boolean)
        }

    }

    /**
     * The two pairs are inverted. For example, true in mode 4 shows the header and hides the
     * banner, while true in mode 5 hides the artist list and shows the tabs.
     */
    fun updateVisibility(visible: Boolean) {
        when (mode) {
            4 -> {
                SearchFragment.getBinding(fragment).headerLayout.visibility = if (visible) View.VISIBLE
                else View.GONE
                fragment.viewBinding().bannerContainer.visibility = if (visible) View.GONE
                else View.VISIBLE
            }

            else -> {
                SearchFragment.getBinding(fragment).artistList.visibility = if (visible) View.GONE
                else View.VISIBLE
                fragment.viewBinding().tabsLayout.visibility = if (visible) View.VISIBLE
                else View.GONE
            }
        }
    }

    /**
     * Mode 0 uses the list adapter and every other mode uses the grid adapter.
     */
    fun updateResults(items: List<*>) {
        when (mode) {
            0 -> fragment.listAdapter.submitList(items)
            else -> fragment.gridAdapter.submitList(items)
        }

        if (mode == 0) {
            // The ad container shows only while the search input has focus and results are
            // non-empty, so an empty list hides it even with focus.
            fragment.viewBinding().adContainer.visibility =
                if (fragment.viewBinding().searchInput.hasFocus() && items.isNotEmpty()) View.VISIBLE
                else View.GONE
        } else {
            fragment.viewBinding().bottomBar.visibility =
                if (items.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
