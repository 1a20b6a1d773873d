package com.music.player.mega.page.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mix.search.MixSearchTabFragment
import app.ui.binding.ContainerHolderBinding
import app.ui.binding.ErrorStateBinding
import app.ui.binding.HomeScreenBinding
import com.work.media.tune.player.R

/**
 * Inflates the search page (fragment_search) into its binding: the search bar (back, input, search button), the history
 * (headerLayout: its title row bottomBar with the clear button, its list), the results (artistList) and the category
 * tabs (tabsLayout: titles, pager) in contentFrame, the suggestions popup (adContainer), the loading and error views.
 */
internal fun inflateSearchPage(inflater: LayoutInflater, container: ViewGroup?): HomeScreenBinding {
    // attachToRoot false: the fragment manager adds the view to [container] itself.
    val root = inflater.inflate(R.layout.fragment_search, container, false) as ConstraintLayout
    // Each view's type is taken from the HomeScreenBinding parameter it is passed to.
    fun <V : View> v(id: Int): V = root.findViewById(id)
    // The ids follow HomeScreenBinding's parameter order; moving one hands a view to the wrong
    // field.
    return HomeScreenBinding(
        root, v(R.id.back), v(R.id.search_submit), v(R.id.history_clear), v(R.id.suggestions),
        v(R.id.banner_container), v(R.id.tabs_layout), v(R.id.content_frame), v(R.id.history_title),
        ContainerHolderBinding(v(R.id.loading), 0), v(R.id.history_layout), ErrorStateBinding.bind(v(R.id.load_error)),
        v(R.id.native_ad), v(R.id.suggestion_list), v(R.id.live_list), v(R.id.result_list), v(R.id.history_list),
        v(R.id.search_input), v(R.id.empty_state), v(R.id.tab_titles), v(R.id.tab_extra), v(R.id.tab_pager)
    )
}

/**
 * The search page's category tabs, one per result section: each shows the full list of its section ("Show all"), for
 * the section's query and filter. A tab is made when it is first shown.
 */
class SearchTabs(private val fragment: SearchFragment) : FragmentStateAdapter(fragment) {
    /** The tabs made so far, by position (the pager's own tags, so that tabs kept over a new view count too). */
    val tabs: List<MixSearchTabFragment?>
        get() = CATEGORIES.indices.map { fragment.childFragmentManager.findFragmentByTag("f$it") as MixSearchTabFragment? }

    /**
     * Always three tabs, one per entry of CATEGORIES.
     */
    override fun getItemCount(): Int = CATEGORIES.size

    override fun createFragment(position: Int): Fragment {
        val tab = MixSearchTabFragment()
        // TAB_TYPES is read by the same position as CATEGORIES, so both lists must keep the same
        // length and order.
        tab.arguments = Bundle().apply { putInt(MixSearchTabFragment.ARG_TAB_TYPE, TAB_TYPES[position]) }
        // FragmentStateAdapter calls this only for a position with no fragment yet, so a tab made
        // earlier keeps the keyword and filter read then. With no such section both are empty.
        val entry = fragment.searchAdapter.items.firstOrNull { it.id == CATEGORIES[position] }?.info
        tab.keyword = entry?.keyword.orEmpty()
        tab.filter = entry?.filter.orEmpty()
        return tab
    }

    /**
     * CATEGORIES, TAB_TYPES and TITLES are read by the same index and must stay in step.
     */
    companion object {
        /** The section titles of the search answer (its categories, as MediaUtils.parseCategory reads them). */
        val CATEGORIES = listOf("Songs", "Videos", "Albums")

        /** Each category's tab list: songs a plain list, videos a grid, albums a spaced list. */
        private val TAB_TYPES = listOf(0, 2, 1)

        /** The tab titles shown, per category. */
        val TITLES = listOf(R.string.search_tab_songs, R.string.search_tab_videos, R.string.search_tab_albums)
    }
}
