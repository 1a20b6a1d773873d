/*
 * Tests PlayerController's stepping through a queue of local songs and its start from stored
 * songs. Before each test, three songs are put into AppOpenContinuation.queue, in reverse order
 * into shuffledQueue, with the first as the current entry at index 0 and loopAll off. skipToNext
 * moves forward, and previous sends the app's previous broadcast and runs the main looper so its
 * receiver acts. Both the current entry and selectedIndex are set by hand wherever a test restarts
 * from a given song. The last test inserts rows and calls play, then polls until playback has
 * moved to the chosen song.
 */
package player

import android.os.Looper
import app.connectivity.AppOpenContinuation
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import com.music.player.mega.Mega
import com.music.player.mega.service.CoreService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.PlayerUtils

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {

    /**
     * Getters, so each use reads the current application and shared state again instead of keeping
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Mega
    private val state get() = AppOpenContinuation.getLazyInstance

    /** A local song: no remote URL, its key is the file path. */
    private fun song(id: Int, archived: Boolean = false, order: Long = 0) = MessageRecord(
        id = id, createdAt = id.toLong(), createdAtLocal = 0, title = "/music/song$id.mp3", body = "",
        subtitle = "Song $id", caption = "Album", displayName = "Artist $id", sentAt = 0, readAt = 180_000,
        archived = archived, lastOpenedAt = order,
    )

    /**
     * JUnit makes a new test instance per test, so every test gets fresh song objects.
     */
    private val queue = listOf(song(1), song(2), song(3))

    @Before
    fun queueOfThree() {
        AppOpenContinuation.queue = queue
        // shuffledQueue is in reverse order so it differs from queue; the checks below follow
        // queue's order.
        AppOpenContinuation.shuffledQueue = queue.reversed()
        state.loopAll = false
        state.replaceEntry(queue[0])
        // The entry and its index are set separately; the skips read both.
        state.selectedIndex = 0
    }

    private fun previous() {
        // The broadcast reaches the receiver only once the main looper runs, hence the idle.
        app.sendBroadcast(PlayerUtils.coreBroadcastIntent1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nextAndPreviousWalkTheQueueAndStopAtTheEndsWithoutLoopAll() {
        val player = PlayerController.instance
        player.skipToNext(true)
        assertEquals(queue[1], state.getCurrentEntry())
        assertEquals(1, state.selectedIndex)
        // A local song resolves to its path, which the player loads.
        assertFalse(PlayerController.isIdle)
        assertEquals("/music/song2.mp3", player.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(state.enabledLiveData.value == true)

        player.skipToNext(true)
        assertEquals(queue[2], state.getCurrentEntry())
        player.skipToNext(true)
        // Skipping past the last song with loopAll off leaves no current entry.
        assertNull(state.getCurrentEntry())

        state.replaceEntry(queue[0])
        state.selectedIndex = 0
        previous()
        // Stepping back from the first song without loopAll ends playback the same way.
        assertNull(state.getCurrentEntry())
    }

    @Test
    fun nextAndPreviousWrapWhenTheWholeListLoops() {
        state.loopAll = true
        previous()
        // From index 0, previous wraps to the last song at index 2.
        assertEquals(queue[2], state.getCurrentEntry())
        assertEquals(2, state.selectedIndex)
        previous()
        assertEquals(queue[1], state.getCurrentEntry())

        state.replaceEntry(queue[2])
        state.selectedIndex = 2
        // From the last song, next wraps back to the first.
        PlayerController.instance.skipToNext(true)
        assertEquals(queue[0], state.getCurrentEntry())
        // Repeat one: the same song again.
        PlayerController.instance.skipToNext(false)
        // skipToNext(false) keeps the same song and its index 0.
        assertEquals(queue[0], state.getCurrentEntry())
        assertEquals(0, state.selectedIndex)
    }

    @Test
    fun playingASongLoadsTheStoredQueueAndStartsAtThatSong() {
        // Archived rows with lastOpenedAt 1, 2 and 3; the queue that play loads must equal them in
        // this order.
        val stored = listOf(song(11, true, 1), song(12, true, 2), song(13, true, 3))
        runBlocking { withContext(Dispatchers.IO) { stored.forEach { DatabaseProvider.getDatabase().songs().insertSong(it) } } }
        PlayerController.instance.play(stored[1])
        // play finishes on other threads, so the test polls for up to five seconds, sleeping and
        // running the main looper in turn.
        val deadline = System.currentTimeMillis() + 5_000
        while (state.getCurrentEntry() != stored[1] && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(stored, AppOpenContinuation.loadHostList())
        assertEquals(stored[1], state.getCurrentEntry())
        assertEquals(1, state.selectedIndex)
        assertEquals("/music/song12.mp3", PlayerController.instance.player.currentMediaItem?.localConfiguration?.uri.toString())
        // Starting playback also starts CoreService, which the app records as the next started
        // service.
        assertEquals(CoreService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }
}
