/*
 * Two end-to-end download tests against the local catalogue server that StandIn.use starts. One
 * starts a download from a song's detail sheet and checks the finished file against the stream
 * link's bytes, and checks its notification. The other enqueues the download directly, stops the
 * server, then checks that playback is given the downloaded file's path.
 */
package downloads

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.connectivity.AppOpenContinuation
import app.ui.dialog.MusicDetailBottomSheet
import downloads.DownloadManager
import downloads.Priority
import com.work.media.tune.player.R
import online.StandIn
import online.launchMain
import online.onlineSong
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.URL

/** A user downloads a song of the web catalogue and plays it later from the file, with no server to reach. */
@RunWith(RobolectricTestRunner::class)
class OnlineDownloadTest {
    /**
     * The server base URL returned by StandIn.use; each test builds its stream links from it.
     */
    private lateinit var base: String

    @Before
    fun standIn() {
        base = StandIn.use()
        // The reset wait runs after the server is up and before any download begins.
        awaitStartReset()
    }

    @After
    fun stop() = online.stopPlayer()

    @Test
    fun theDownloadButtonOfAnOnlineSongEndsWithTheFileAndStateDone() {
        val song = onlineSong("sHarbourLt3")
        val (main, home) = launchMain()

        // The song's sheet, its download row; the rewarded ad goes first, then the download starts.
        home.showDownloadDialog(song)
        settleUntil { home.parentFragmentManager.fragments.any { it is MusicDetailBottomSheet } }
        val sheet = home.parentFragmentManager.fragments.first { it is MusicDetailBottomSheet }
        sheet.requireView().findViewById<View>(R.id.layout_download).performClick()

        // Allows 30 seconds, since the download follows the sheet, the ad and a fetch of the
        // stream link.
        settleUntil(30) { stored(song.id).state == Priority.COMPLETE.value }
        val row = stored(song.id)
        // The stream link of the stand-in's player answer (its first quality), fetched whole into the download file.
        val link = "$base/videoplayback/sHarbourLt3/360p.wav"
        // Compares against a fresh fetch of the same link, so the expected bytes are not written
        // into the test.
        assertArrayEquals(URL(link).readBytes(), DownloadFiles.resolveFile(row).readBytes())
        assertEquals(100, row.retryCount)
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(notifications).getNotification(song.id + 1000))
    }

    @Test
    fun aDownloadedSongPlaysFromItsFileWithTheServerStopped() {
        val song = onlineSong("sRainRoof01")
        DownloadManager.manager.enqueue(song, "$base/videoplayback/sRainRoof01/360p.wav", "")
        settleUntil(30) { stored(song.id).state == Priority.COMPLETE.value }
        val (_, home) = launchMain()
        // The server is stopped after the download and the launch, so the song can only play from
        // its stored file.
        StandInServer.stop()

        val row = stored(song.id)
        // use closes the log even when the assertion fails; the first played entry's path must be
        // the download file's path.
        online.PlayerLog().use { log ->
            home.enqueueTracks(row, arrayListOf(row))
            assertEquals(DownloadFiles.resolveFile(row).path, log.firstPlayed().first)
        }
    }
}
