package online

import androidx.media3.common.Player
import app.connectivity.AppOpenContinuation
import app.startup.TrialManager
import app.ui.dialog.TrialDialog
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import player.PlayerController
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.media3.datasource.cache.ContentMetadata
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.refresh.DatabaseProvider
import com.music.player.mega.media.MixPreloadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** A user plays a song of the web catalogue: its link in the chosen quality is fetched and played from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayOnlineTest {

    private val state get() = AppOpenContinuation.getLazyInstance
    private val player get() = PlayerController.instance.player
    private lateinit var base: String

    @Before
    fun standIn() {
        base = StandIn.use()
        state.reverseLookup = false
        state.defaultIndexData.value = 4 // what the network callback sets on an unmetered network
    }

    @After
    fun stopAndGiveTimeBack() {
        stopPlayer()
        (ShadowDialog.getLatestDialog() as? TrialDialog)?.dismiss()
        // A full trial's time is stored again, so later tests are not cut off.
        TrialManager.instance.saveStartTime(TrialManager.trialDurationMs)
    }

    @Test
    fun anOnlineSongPlaysItsLinkInTheChosenQualityFromTheStandIn() {
        val song = onlineSong("sAurora0005")
        val (main, home) = launchMain()

        val link = "$base/videoplayback/sAurora0005/1080p.wav"
        PlayerLog().use { log ->
            home.enqueueTracks(song, arrayListOf(song))
            // firstPlayed waits for playing to start, not just for the link to be handed over.
            assertEquals(link, log.firstPlayed().first)
        }

        // The best quality the catalogue has (1080p) under the network's default (2160p); the player page shows it.
        assertEquals(2, state.hostIndexData.value)
        assertEquals(R.id.mix_navi_player, main.dispatcher().currentDestination!!.id)
        // The nav host's page that shows now, read from its fragment manager.
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments[0]
        assertEquals("1080P", PlayerFragment.bindingOf(page as PlayerFragment).subtitleText.text.toString())
        // The player request filled the row: its links by quality, its title and length.
        val row = storedSong(song.id)
        // The row's link fields by quality: avatarUrl holds 360p, iconUrl 720p, thumbnailUrl
        // 1080p.
        assertEquals(listOf("360p", "720p", "1080p").map { "$base/videoplayback/sAurora0005/$it.wav" },
            listOf(row.avatarUrl, row.iconUrl, row.thumbnailUrl))
        assertEquals("Aurora", row.subtitle)
        // readAt holds the length in milliseconds: 240 000 is four minutes.
        assertEquals(240_000L, row.readAt)
    }

    @Test
    fun thePreloaderWritesTheWholeStreamIntoThePlayersCacheAndClearsTheRowsFlag() {
        val song = onlineSong("sAurora0005")
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase().songs().setFavoriteById(song.id, true) } // pinned, as the worker marks a song it preloads
        val link = "$base/videoplayback/sAurora0005/720p.wav" // a link no player holds
        val cache = PlayerController.instance.cache
        // Any earlier cached copy is removed, so the bytes checked below come from this run.
        cache.removeResource(link)

        // As the player's link callback hands it on: the worker with the link and the row's id.
        val input = Data.Builder().putAll(mapOf(MixPreloadWorker.keyUrl to link, MixPreloadWorker.keyId to song.id)).build()
        WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .enqueue(OneTimeWorkRequest.Builder(MixPreloadWorker::class.java).setInputData(input).build())

        val whole = URL(link).readBytes().size.toLong()
        // The flag clears on the last byte read; the cache commits the stream a moment later, when the source closes.
        idleUntil { !storedSong(song.id).pinned && cache.getCachedBytes(link, 0, whole) == whole }
        // The cache also records the full content length, not only the bytes.
        assertEquals(whole, ContentMetadata.getContentLength(cache.getContentMetadata(link)))
    }

    @Test
    fun whenTheListeningTimeRunsOutThePlayerPausesAndTheDialogShows() {
        // With 60 000 saved, the time runs out within the 61 seconds the looper's clock is moved
        // below.
        TrialManager.instance.saveStartTime(60_000)
        val song = onlineSong("sHarbourLt3")
        val (_, home) = launchMain()
        PlayerLog().use { log ->
            home.enqueueTracks(song, arrayListOf(song))
            // Playing has started, so the listening time is counting down.
            log.firstPlayed()
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { ShadowDialog.getLatestDialog() is TrialDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(player.playWhenReady)
        // Playing is also turned off on the queue state.
        assertFalse(state.enabledLiveData.value == true)
        // The stored time reads 0 once it has run out.
        assertEquals(0L, TrialManager.instance.getStartTime())

        // No way round it: play from the notification or the list again stays paused.
        state.setEnabled(true)
        assertFalse(state.enabledLiveData.value == true)
        home.enqueueTracks(song, arrayListOf(song))
        // Half a second of real time for any background start to arrive before the check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
    }
}
