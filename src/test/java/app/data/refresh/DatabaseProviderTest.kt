/*
 * Checks two things. appDatabase hands back the very instance DatabaseProvider holds. And
 * DatabaseProvider.refresh, a suspend function driven from plain test code, rewrites a stored
 * song's state while clearing its retry count, time fields and note.
 */
package app.data.refresh

import app.core.appDatabase
import app.core.io
import app.core.song
import downloads.Priority
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class DatabaseProviderTest {
    @Test
    fun theAppHasOneDatabase() {
        // assertSame compares identity, so a second database object would fail even with equal
        // contents.
        assertSame(appDatabase(), DatabaseProvider.getDatabase())
    }

    @Test
    fun refreshResetsTheDownloadOfASong() {
        val songs = appDatabase().songs()
        val id = io {
            songs.insertSong(
                song("v1", state = Priority.DOWNLOADING).copy(retryCount = 2, note = "/music/v1.m4a", firstSeenAt = 10, lastSeenAt = 100, scheduledAt = 5)
            ).toInt()
        }
        val stored = io { songs.getSongById(id)!! }
        // refresh is called through its JVM form, with the continuation as the last argument. Its
        // return value either completes the call at once or suspends runBlocking until it is
        // resumed.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { DatabaseProvider.refresh(stored, Priority.FAILED, it) } }

        val reset = io { songs.getSongById(id)!! }
        assertEquals(Priority.FAILED.value, reset.state)
        // retryCount, firstSeenAt, lastSeenAt and scheduledAt, stored as 2, 10, 100 and 5, must
        // all read back as 0.
        assertEquals(listOf(0L, 0L, 0L, 0L), listOf(reset.retryCount.toLong(), reset.firstSeenAt, reset.lastSeenAt, reset.scheduledAt))
        assertNull(reset.note)
    }
}
