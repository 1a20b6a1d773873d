/*
 * Checks the queue rules against the stored queue and the shared static state of
 * AppOpenContinuation. Each test inserts songs with stored and makes them the queue with queue.
 * queue waits for the pending write and reloads the queue, and only then do the tests read
 * AppOpenContinuation.queue, shuffledQueue or the songs table back.
 */
package player

import android.os.Looper
import app.connectivity.AppOpenContinuation
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import app.playlist.PlaylistViewModel
import app.ui.dialog.updateQueueOrder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of the play queue: what a new list leaves in it, and where "play next" puts a song. */
@RunWith(RobolectricTestRunner::class)
class QueueRulesTest {

    private val state get() = AppOpenContinuation.getLazyInstance
    private val songs get() = DatabaseProvider.getDatabase().songs()

    /**
     * Runs block on the IO dispatcher and blocks the test thread until it returns its result,
     * which keeps the database calls off the main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /**
     * Inserts count songs numbered from from. For example, stored(3, 1) gives q1 to q3 with
     * createdAt 1 to 3. Each row id returned by insertSong is written back into its record.
     */
    private fun stored(count: Int, from: Int): List<MessageRecord> = io {
        (from until from + count).map { i ->
            MessageRecord(
                createdAt = i.toLong(), createdAtLocal = 0, title = "/music/q$i.mp3", body = "", subtitle = "Q$i",
                caption = "", displayName = "", sentAt = 0, readAt = 60_000,
            ).also { it.id = songs.insertSong(it).toInt() }
        }
    }

    /** Makes [list] the queue as a list screen does, and waits for the write. */
    private fun queue(list: List<MessageRecord>) {
        PlaylistViewModel().syncList(ArrayList(list))
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms, idling the main looper so work posted there can run, until
        // pendingWrite is null or completed; after five seconds it goes on without failing.
        while (AppOpenContinuation.pendingWrite?.isCompleted == false && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        io { AppOpenContinuation.reloadQueue() }
    }

    @Test
    fun aNewListReplacesTheQueueAndItsShuffledOrderHoldsEverySongOnce() {
        // A first queue of three songs, so the second list must replace it rather than add to it.
        queue(stored(3, 1))
        val list = stored(8, 10)
        queue(list)

        assertEquals(list, AppOpenContinuation.queue)
        val shuffled = AppOpenContinuation.shuffledQueue
        // Equal sizes and equal sets together mean each of the eight songs appears exactly once.
        assertEquals(list.size, shuffled.size)
        assertEquals(list.toSet(), shuffled.toSet())
    }

    @Test
    fun playNextOfASongBeforeTheCurrentOneMovesItRightAfterIt() {
        val list = stored(5, 30)
        queue(list)
        state.replaceEntry(list[3])
        state.updateSelectedIndex()

        io {
            // list[0] is taken out of both orders first, so it is moved rather than duplicated. In
            // [1, 2, 3, 4], list[3] sits at index 2, so the insert index is 3.
            val order = songs.getQueue().filter { it != list[0] }
            val shuffled = songs.getShuffledQueue().filter { it != list[0] }
            updateQueueOrder(
                list[0], order, Ref.IntRef().apply { element = order.indexOf(list[3]) + 1 },
                shuffled, Ref.IntRef().apply { element = shuffled.indexOf(list[3]) + 1 },
            )
        }

        assertEquals(listOf(list[1], list[2], list[3], list[0], list[4]), AppOpenContinuation.queue)
        // list[3] is still current and now sits at index 2, because list[0] moved from before it
        // to after it.
        assertEquals(2, state.selectedIndex)
        val shuffled = AppOpenContinuation.shuffledQueue
        assertEquals(list[0], shuffled[shuffled.indexOf(list[3]) + 1])
        assertEquals(list.size, shuffled.size)
    }
}
