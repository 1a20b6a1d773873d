package online

import app.AppComponents
import app.live.LiveFailed
import app.live.LiveLoaded
import app.live.LiveState
import app.sync.SongSyncRepository
import androidx.lifecycle.C_2
import com.music.player.mega.Mega
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.settleUntil
import standin.server.StandInServer

/** The home feed sync's cache: its pages are reused for two hours, then fetched again. */
@RunWith(RobolectricTestRunner::class)
class FeedCacheRulesTest {

    private val prefs get() = AppComponents.prefs().prefs

    /**
     * When the feed was last saved, in milliseconds; 0 if it was never saved.
     */
    private val savedAt get() = prefs.decodeLong("home_feed_cache_time", 0L)

    /** Asks the sync for the feed as the Live page does; returns the state it is in once [done]. */
    private fun load(done: (LiveState?) -> Boolean = { it is LiveLoaded }): LiveState {
        val owner = C_2<LiveState>()
        // Launched on the app's main scope, so the looper run by settleUntil drives it.
        Mega.mainScope.launch { SongSyncRepository.instance().waitForNetwork(owner) }
        settleUntil { done(owner.value) }
        return owner.value!!
    }

    @Test
    fun aFeedUnderTwoHoursOldComesFromTheCacheAndAnOlderOneFromTheServer() {
        StandIn.use()
        val first = load() as LiveLoaded
        // Kept so the cache time can be set three hours before it, past the two-hour limit.
        val loadedAt = savedAt
        StandInServer.stop()
        try {
            // Under two hours: the same shelves without the server
            assertEquals(first.items.map { it.subtitle }, (load() as LiveLoaded).items.map { it.subtitle })
            // Over two hours: the server is asked again (stopped: the sync fails)
            prefs.encode("home_feed_cache_time", loadedAt - 3 * 3600 * 1000L)
            // With the stale time and the server stopped, the sync fails rather than giving the
            // cached shelves.
            load { it == LiveFailed }
        } finally {
            StandIn.use()
        }
        // Back: the stale feed is fetched again and saved anew
        load { savedAt >= loadedAt }
        // A load after the refetch gives the same shelves as the first load.
        assertEquals(first.items.map { it.subtitle }, (load() as LiveLoaded).items.map { it.subtitle })
    }
}
