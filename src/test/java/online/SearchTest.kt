/*
 * Drives the search page end to end through a running MainActivity. Each test first calls
 * openSearch, which points the app at the server, taps the search button and waits until the
 * current page is a SearchFragment. submit types a query and fires the keyboard's search action,
 * then waits for result sections to be on screen. rows measures and lays out a RecyclerView so
 * that its child views exist, and the tests reach into sections, tabs and history rows through it.
 * The tests move between three screens in turn: typing shows suggestions, submitting shows
 * sections, and clearing the query or going back shows the history.
 */
package online

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.AppOpenContinuation
import app.data.refresh.DatabaseProvider
import app.model2.Stamp
import com.music.player.mega.page.fragment.search.SearchFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import search.SearchHeader
import settings.currentPage
import settings.settleUntil
import standin.server.StandInServer

/** The search page against the stand-in: suggestions, result sections, a category tab, the history, playing a result. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * StandIn.use runs before the activity is built, so the first requests already go to the
     * server's base URL.
     */
    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        StandIn.use()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search button may only exist once the start has settled, so the test waits for it
        // before clicking.
        settleUntil { main.findViewById<View>(R.id.search) != null }
        main.findViewById<View>(R.id.search).performClick()
        settleUntil { main.currentPage() is SearchFragment }
        // currentPage is read again here rather than kept from the wait, so the fragment that is
        // returned is the one showing now.
        return main to main.currentPage() as SearchFragment
    }

    /**
     * Both conditions are needed: items can already be filled while artistList is still hidden.
     */
    private fun SearchFragment.submit(text: String) {
        viewBinding().searchInput.setText(text)
        viewBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { searchAdapter.items.isNotEmpty() && viewBinding().artistList.isShown }
    }

    /** The row views of [list], laid out on a phone-sized screen. */
    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView creates its child views only during measure and layout, and Robolectric
        // does not run these by itself. Exact specs give the list a fixed 1080 by 1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child index matches adapter position only while the list sits at its start, which the
        // callers rely on.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun typingSuggestsSearchingShowsSectionsAndATabAndTheQueryStaysInTheHistoryUntilDeleted() {
        val (main, page) = openSearch()
        val input = page.viewBinding().searchInput
        input.requestFocus()
        input.setText("rai")
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS) // the wait before the suggestions are asked for
        settleUntil { page.listAdapter.itemCount > 0 }
        // Every suggestion is cast to SearchHeader, so any other item type fails the test with a
        // cast error.
        val suggestions = page.listAdapter.differ.currentList.map { (it as SearchHeader).text }
        // The whole suggestion list is the failure message, so a miss shows what came back.
        assertTrue(suggestions.toString(), suggestions.all { "rai" in it })
        // The ad container is visible while suggestions show; after a submit it is gone.
        assertEquals(View.VISIBLE, page.viewBinding().adContainer.visibility)

        page.submit("rain")
        assertEquals(View.GONE, page.viewBinding().adContainer.visibility)
        // The sections are compared as a set, so their order on the page does not matter.
        assertEquals(setOf("Songs", "Videos", "Albums"), page.searchAdapter.items.map { it.title }.toSet())
        assertTrue(page.searchAdapter.items.all { it.value.isNotEmpty() })
        val songs = page.searchAdapter.items.indexOfFirst { it.title == "Songs" }
        // The Songs section's row is found by its index in items, since rows keeps adapter order
        // from the top.
        val section = rows(page.viewBinding().artistList)[songs]
        // The section shows exactly three songs, while its tab below must hold more than three.
        assertEquals(3, rows(section.findViewById(R.id.rv_search_song_list)).size)

        // "Show all" of the songs: their tab with every song.
        section.findViewById<View>(R.id.title_btn).performClick()
        settleUntil { page.viewBinding().tabsLayout.isShown }
        // A lambda, so every poll looks again; the first tab or its view may not exist yet.
        val tab = { page.filter.tabs[0]?.takeIf { it.view != null } }
        settleUntil { (tab()?.binding?.listView?.adapter?.itemCount ?: 0) > 3 }
        assertEquals(View.GONE, page.viewBinding().artistList.visibility)

        // Back to the sections, back again to the history.
        main.onBackPressedDispatcher.onBackPressed()
        settleUntil { page.viewBinding().artistList.isShown }
        main.onBackPressedDispatcher.onBackPressed()
        // The history holds the one submitted query, and going back cleared the result items.
        settleUntil { page.viewBinding().headerLayout.isShown && page.gridAdapter.itemCount == 1 }
        assertEquals("rain", (page.gridAdapter.differ.currentList[0] as Stamp).tag)
        assertEquals(0, page.searchAdapter.items.size)

        // History rows live in playlistList; the delete button of its only row removes "rain".
        rows(page.viewBinding().playlistList)[0].findViewById<View>(R.id.image_delete).performClick()
        settleUntil { page.gridAdapter.itemCount == 0 }
        // The deletion also reaches the database history, not just the grid.
        assertEquals(0, DatabaseProvider.getDatabase().presenterBinding().getHistory().size)
    }

    @Test
    fun aSongOfTheResultsPlaysAndClearingEmptiesTheHistory() {
        val (main, page) = openSearch()
        page.submit("rain")
        val songs = page.searchAdapter.items.first { it.title == "Songs" }
        val section = rows(page.viewBinding().artistList)[page.searchAdapter.items.indexOf(songs)]
        rows(section.findViewById(R.id.rv_search_song_list))[0].performClick()
        // The wait ends once the player's current entry carries that key.
        settleUntil { AppOpenContinuation.getLazyInstance.getCurrentEntry()?.title == songs.value[0].key } // a song row's key is its video id
        assertEquals(songs.value[0].title, AppOpenContinuation.getLazyInstance.getCurrentEntry()?.subtitle)

        main.onBackPressedDispatcher.onBackPressed()
        settleUntil { main.currentPage() is SearchFragment }
        // The page is looked up afresh after coming back from the player rather than reused.
        val again = main.currentPage() as SearchFragment
        again.submit("night")
        again.viewBinding().searchInput.setText("")
        // Two history entries now, "rain" and "night", and clearing the input brings the history
        // header back.
        settleUntil { again.gridAdapter.itemCount == 2 && again.viewBinding().headerLayout.isShown }
        // nextButton empties the whole history; the bottom bar hides along with it.
        again.viewBinding().nextButton.performClick()
        settleUntil { again.gridAdapter.itemCount == 0 }
        assertEquals(View.GONE, again.viewBinding().bottomBar.visibility)
    }
    @Test
    fun anEmptySearchAsksNothingAndAFailedSearchShowsTheErrorUntilRetried() {
        val (_, page) = openSearch()
        // The history size is taken first so that the blank query can be shown to add nothing.
        val history = page.viewModel().presenter.getHistory().size
        // Whitespace only: the search action must not start a request or store a history entry.
        page.viewBinding().searchInput.setText("  ")
        page.viewBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { true }
        assertTrue(page.viewModel().state.value != album.nav.PlaybackIdle && !page.viewBinding().containerHolder.root.isShown)
        assertEquals(history, page.viewModel().presenter.getHistory().size)

        // With the server stopped, the next search fails and the error panel must show.
        StandInServer.stop()
        page.viewBinding().searchInput.setText("rain")
        page.viewBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { page.viewBinding().slidingPanel.root.isShown }
        assertEquals(View.GONE, page.viewBinding().contentFrame.visibility)

        // StandIn.use starts the server again and resets the base URL; retry repeats the search
        // for the text still in the input.
        StandIn.use()
        page.viewBinding().slidingPanel.retryButton.performClick()
        settleUntil { page.searchAdapter.items.isNotEmpty() && page.viewBinding().artistList.isShown }
        assertEquals(View.GONE, page.viewBinding().slidingPanel.root.visibility)
    }
}
