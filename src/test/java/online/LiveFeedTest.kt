/*
 * Opens the Live tab against the server and checks which shelves it shows and when it reloads
 * them. Reloads are tracked through the time saved in preferences under home_feed_cache_time.
 * Scrolling to the end leaves a fresh feed alone, but refetches a feed whose saved time has been
 * set three hours back. The second test starts with the server stopped and checks that the error
 * view's retry loads the full feed once the server is back.
 */
package online

import android.view.View
import app.AppComponents
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.settleUntil
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LiveFeedTest {

    private val cacheTime get() = AppComponents.prefs().prefs.decodeLong("home_feed_cache_time", 0L)

    @Test
    fun theLiveTabShowsTheShelvesOfEveryPageAndReloadsAStaleFeedAtItsEnd() {
        ChooseLanguageArgs.markChosen()
        val live = openLive()
        settleUntil { live.binding.recyclerView.visibility == View.VISIBLE }
        // 9 shelves over 3 pages (two continuations); the first one with a strapline is put first
        assertEquals(9, live.shelves.size)
        assertEquals("More from Grey Harbour", live.shelves[0])
        assertTrue(shownTexts(live.binding.recyclerView).containsAll(listOf("More from Grey Harbour", "Grey Harbour")))
        // The error view stays hidden while the feed is loaded.
        assertEquals(View.GONE, live.binding.tabBinding.root.visibility)

        val list = live.binding.recyclerView
        list.scrollToPosition(live.liveAdapter.itemCount - 1)
        settleUntil { "More from Paper Kites Club" in shownTexts(list) } // the third page's shelf

        // At the end of a complete feed under two hours old nothing is asked again
        val loadedAt = cacheTime
        list.scrollBy(0, 10_000)
        // Runs the looper for a second so that a reload, had one started, would have changed the
        // saved time.
        settleFor(1000)
        assertEquals(loadedAt, cacheTime)

        // Over two hours old: reaching the end loads the feed again
        AppComponents.prefs().prefs.encode("home_feed_cache_time", loadedAt - 3 * 3600 * 1000L)
        // Scrolling up a little first lets the next scroll reach the end again, so the end is seen
        // anew.
        list.scrollBy(0, -200)
        list.scrollBy(0, 10_000)
        // The saved time was set to loadedAt minus three hours, so any value above loadedAt minus
        // one minute shows it was rewritten.
        settleUntil { cacheTime > loadedAt - 60_000 }
        settleUntil { live.liveViewModel().state.value is app.live.LiveLoaded }
        assertEquals(9, live.shelves.size)
    }

    @Test
    fun withTheServerStoppedTheErrorViewOffersARetryThatWorksOnceItIsBack() {
        ChooseLanguageArgs.markChosen()
        StandIn.use()
        StandInServer.stop()
        // standIn = false keeps openLive from calling StandIn.use(), which would start the server
        // again.
        val live = openLive(standIn = false)
        settleUntil { live.binding.tabBinding.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, live.binding.recyclerView.visibility)

        StandIn.use()
        live.binding.tabBinding.retryButton.performClick()
        settleUntil { live.binding.recyclerView.visibility == View.VISIBLE }
        assertEquals(View.GONE, live.binding.tabBinding.root.visibility)
        assertEquals(9, live.shelves.size)
    }
}
