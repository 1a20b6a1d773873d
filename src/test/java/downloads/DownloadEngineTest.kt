/*
 * Drives DownloadManager against the local TestServer in four cases: a full download, a pause and
 * resume by Range, a resume the server answers with the whole file, and a failing link. Each test
 * first sleeps through the start-time reset of interrupted downloads. It then enqueues a saved
 * song and polls the stored row's state with settleUntil. The server is stopped after each test,
 * which also releases any stall.
 */
package downloads

import android.app.NotificationManager
import android.content.Context
import downloads.DownloadManager
import downloads.Priority
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    @Before
    fun letTheStartResetPass() = awaitStartReset()

    /**
     * A varied byte pattern, so a chunk written at the wrong offset changes the array the
     * assertions compare.
     */
    private val bytes = ByteArray(100_000) { (it * 31 % 251).toByte() }
    private val server = TestServer(bytes)

    @After
    fun stopServer() = server.stop()

    @Test
    fun downloadsTheFileWithProgressStateAndNotification() {
        val song = savedSong("one", server.url)
        DownloadManager.manager.enqueue(song, server.url, "md5")

        settleUntil { stored(song.id).state == Priority.COMPLETE.value }
        val row = stored(song.id)
        assertArrayEquals(bytes, DownloadFiles.resolveFile(row).readBytes())
        // Once complete, firstSeenAt and lastSeenAt both read the full 100 000-byte size; the
        // pause helper waits on firstSeenAt reaching the stall point.
        assertEquals(100_000L, row.firstSeenAt)
        assertEquals(100_000L, row.lastSeenAt)
        assertEquals(100, row.retryCount)
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The download notification's id is the song id plus 1000.
        assertNotNull(shadowOf(notifications).getNotification(song.id + 1000))
    }

    /** A download of [key] paused at byte 40 000, its server's stall released. */
    private fun pausedAt40000(key: String): app.model2.MessageRecord {
        // The server writes the first 40 000 bytes, then blocks on its latch, so the download
        // holds at that point until it is cancelled.
        server.stallAfter = 40_000
        val song = savedSong(key, server.url)
        DownloadManager.manager.enqueue(song, server.url, "md5")
        settleUntil { stored(song.id).firstSeenAt == 40_000L }
        DownloadManager.manager.cancel(stored(song.id))
        settleUntil { stored(song.id).state == Priority.PAUSED.value }
        // The stall is released only once the row reads paused, which lets the blocked handler
        // finish; later requests get the rest because the latch count is then zero.
        server.release.countDown()
        return song
    }

    @Test
    fun pausedDownloadResumesFromTheByteItStoppedAt() {
        val song = pausedAt40000("two")
        assertEquals(40_000L, DownloadFiles.resolveFile(song).length())

        DownloadManager.manager.requeue(stored(song.id))
        settleUntil { stored(song.id).state == Priority.COMPLETE.value }
        // The resume request must ask from byte 40000, and the Range header the server recorded is
        // compared verbatim.
        assertEquals("bytes=40000-100000", server.ranges.last())
        assertArrayEquals(bytes, DownloadFiles.resolveFile(song).readBytes())
    }

    @Test
    fun aResumeThatTheServerAnswersWithTheWholeFileReplacesThePart() {
        val song = pausedAt40000("four")
        // From here the server answers 200 with the whole body, so the download must replace the
        // 40 000-byte part rather than append to it.
        server.ignoresRange = true
        DownloadManager.manager.requeue(stored(song.id))
        settleUntil { stored(song.id).state == Priority.COMPLETE.value }
        assertArrayEquals(bytes, DownloadFiles.resolveFile(song).readBytes())
    }

    @Test
    fun failingLinkIsRetriedThreeTimesThenMarkedFailed() {
        server.failing = true
        val song = savedSong("three", server.url)
        DownloadManager.manager.enqueue(song, server.url, "md5")

        // One first attempt plus three retries gives four requests.
        settleUntil { server.requests == 4 && stored(song.id).state == Priority.FAILED.value }
        // Sleeps, then idles once more, so a late fifth request would be counted before the
        // assertions.
        Thread.sleep(500)
        settleUntil { true }
        assertEquals(4, server.requests)
        assertEquals(Priority.FAILED.value, stored(song.id).state)
        assertFalse(DownloadFiles.resolveFile(song).exists())
    }
}
