/*
 * Checks that running DbSyncJob once resets a song left in the downloading state to the default
 * state, while a completed song keeps its state.
 */
package syncer

import app.core.appDatabase
import app.core.io
import app.core.song
import downloads.Priority
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbSyncJobTest {
    @Test
    fun downloadsLeftRunningAreResetAtStart() {
        val songs = appDatabase().songs()
        val running = io { songs.insertSong(song("v1", state = Priority.DOWNLOADING)).toInt() }
        val done = io { songs.insertSong(song("v2", state = Priority.COMPLETE)).toInt() }

        // The job runs to its end in runBlocking's scope before both songs are read back by their
        // inserted ids.
        runBlocking { DbSyncJob(null).invoke(this) }

        assertEquals(Priority.DEFAULT.value, io { songs.getSongById(running)!!.state })
        assertEquals(Priority.COMPLETE.value, io { songs.getSongById(done)!!.state })
    }
}
