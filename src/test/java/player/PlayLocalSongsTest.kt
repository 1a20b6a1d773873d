package player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.AppComponents
import app.connectivity.AppOpenContinuation
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import app.ui.dialog.updateQueueOrder
import com.music.player.mega.Mega
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.page.main.MainActivity
import com.music.player.mega.service.CoreService
import com.work.media.tune.player.R
import java.io.File
import java.time.Duration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import notify.NotificationPoster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user plays a list of songs stored on the device: the player page, the mini bar and the notification follow. */
@RunWith(RobolectricTestRunner::class)
class PlayLocalSongsTest {

    private val app get() = RuntimeEnvironment.getApplication() as Mega
    private val state get() = AppOpenContinuation.getLazyInstance

    /**
     * Polls for up to 5 seconds, sleeping 20 ms and then running the main looper's tasks. It never
     * fails by itself; the assertions after it do.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Runs what the last check's work posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the player's thread and the main looper catch up. */
    private fun settle() = repeat(10) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's defaults: the list plays in order and loops. */
    @Before
    fun playInOrder() {
        // Play mode 0 is in order; the shuffle test sets 1.
        AppComponents.prefs().setIntC(0)
        state.loopAll = true
    }

    /** Stops the song before the test's files go, so that no read error reaches the next test's player. */
    @After
    fun stopAndPlayInOrder() {
        PlayerController.instance.player.stop()
        PlayerController.instance.player.clearMediaItems()
        // Resets the play mode, so a test that chose shuffle doesn't leave it set.
        AppComponents.prefs().setIntC(0)
    }

    /** [count] songs as the scan stores them: rows of the songs table whose key is a WAV file on the device. */
    private fun localSongs(count: Int): List<MessageRecord> = runBlocking {
        withContext(Dispatchers.IO) {
            val dir = File(app.filesDir, "Music").apply { mkdirs() }
            (1..count).map { i ->
                val file = File(dir, "song$i.wav").apply { writeBytes(silentWav(minutes = 20)) }
                // The title holds the file path, which the player loads as the item's URI. The
                // length 1,200,000 ms matches the files' 20 minutes: 20 × 60 × 1000.
                val song = MessageRecord(
                    createdAt = i.toLong(), createdAtLocal = 0, title = file.path, body = "", subtitle = "Song $i",
                    caption = "Album", displayName = "Artist $i", sentAt = 0, readAt = 1_200_000,
                )
                // The record takes the inserted row's id, so it compares equal to the rows read
                // back later.
                song.id = DatabaseProvider.getDatabase().songs().insertSong(song).toInt()
                song
            }
        }
    }

    /**
     * Silence as an 8-bit 4 kHz WAV file. Robolectric's audio track takes the samples about 15 times faster than
     * real time, so a song lasts long enough that none ends during a test.
     */
    private fun silentWav(minutes: Int): ByteArray {
        val rate = 4_000
        // The sample count, which is also the byte count at one byte per sample: 4,000 × 60 × 20 =
        // 4,800,000.
        val data = rate * 60 * minutes
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        // 8-bit WAV samples are unsigned, so 0x80, the midpoint, is silence.
        return header.array() + ByteArray(data) { 0x80.toByte() }
    }

    private fun launch(): Pair<MainActivity, LiveFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // At start the nav host's only child is the Live page.
        return main to host(main).childFragmentManager.fragments[0] as LiveFragment
    }

    private fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    private fun notification(): Notification {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(NotificationPoster.NOTIFICATION_ID)
    }

    /** Taps the button [id] of the notification's big view. */
    private fun tapNotification(id: Int) {
        notification().bigContentView.apply(app, FrameLayout(app)).findViewById<View>(id).performClick()
        settle()
    }

    private fun notificationTitle(): String =
        notification().bigContentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun aListPlaysFromTheChosenSongAndThePlayerTheMiniBarAndTheNotificationFollow() {
        val songs = localSongs(3)
        val (main, home) = launch()

        // A row of a song list: its songs become the queue and the chosen one plays.
        home.enqueueTracks(songs[1], ArrayList(songs))
        idleUntil { state.getCurrentEntry() == songs[1] }
        // The queue is the list as given, with the chosen song at index 1.
        assertEquals(songs, AppOpenContinuation.loadHostList())
        assertEquals(1, state.selectedIndex)
        assertEquals(songs[1].title, PlayerController.instance.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(PlayerController.instance.player.playWhenReady)

        // The player page opens on it.
        assertEquals(R.id.mix_navi_player, main.dispatcher().currentDestination!!.id)
        val page = host(main).childFragmentManager.fragments[0] as PlayerFragment
        assertEquals("Song 2", page.binding.totalTimeText.text.toString())

        // Back on the list, the mini bar shows the song.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = MainActivity.bindingOf(main).navigationBinding
        assertTrue(bar.container.isVisible)
        assertEquals("Song 2", bar.bodyView.text.toString())
        assertEquals("Artist 2", bar.titleView.text.toString())

        // The media notification shows it.
        val started = shadowOf(app).nextStartedService
        assertEquals(CoreService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(CoreService::class.java, started).create().startCommand(0, 1).get()
        // Lets timed tasks of the next 300 ms run, so that the notification is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The buttons' intents name CoreBroadcast: on a device they reach the manifest's receiver only, while
        // Robolectric also hands them to the one the service registers; as on a device, one receiver takes them.
        service.unregisterReceiver(service.broadcastReceiver)
        assertEquals("Song 2", notificationTitle())

        // Next from the notification: the third song, everywhere.
        tapNotification(R.id.next)
        assertEquals(songs[2], state.getCurrentEntry())
        assertEquals("Song 3", bar.bodyView.text.toString())
        assertEquals("Song 3", notificationTitle())

        // Pause from the notification; the mini bar's play button plays again.
        tapNotification(R.id.play_or_pause)
        assertFalse(state.enabledLiveData.value == true)
        assertFalse(PlayerController.instance.player.playWhenReady)
        bar.ctaView.performClick()
        // Playing resumes on the player's thread, so this waits for it.
        idleUntil { PlayerController.instance.player.playWhenReady }
        assertTrue(state.enabledLiveData.value == true)

        // Tapping the mini bar opens the player.
        bar.container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mix_navi_player, main.dispatcher().currentDestination!!.id)

        // Tapping the notification opens the app on the player.
        notification().contentView.apply(app, FrameLayout(app)).performClick()
        // The tap starts the loading page, which in turn starts the main page. Both are built here
        // from the intents they started.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(LoadingActivity::class.java.name, open.component!!.className)
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, open).setup().get()
        val reopened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mix_navi_player, reopened.dispatcher().currentDestination!!.id)
    }

    @Test
    fun shufflePlaysEverySongOnceAndPlayNextComesRightAfterTheCurrentSong() {
        val songs = localSongs(5)
        val (_, home) = launch()

        // The list's shuffle button: shuffle play mode, the list in a random order, its first song played.
        AppComponents.prefs().setIntC(1)
        val shuffled = songs.shuffled()
        home.enqueueTracks(shuffled[0], ArrayList(shuffled))
        idleUntil { state.getCurrentEntry() == shuffled[0] }

        // Next through the queue: every song comes once before the first comes again.
        val played = mutableListOf(state.getCurrentEntry()!!)
        // One step per song: played ends with songs.size + 1 entries. The first songs.size are all
        // different, and the list loops, so the last equals the first.
        repeat(songs.size) {
            app.sendBroadcast(util.PlayerUtils.coreBroadcastIntent2)
            idleUntil { state.getCurrentEntry() != played.last() }
            played += state.getCurrentEntry()!!
        }
        assertEquals(songs.toSet(), played.take(songs.size).toSet())
        assertEquals(played.first(), played.last())

        // "Play next" on a song further on: it is the next one played.
        val current = state.getCurrentEntry()!!
        val queue = AppOpenContinuation.loadHostList()
        // The song three places after the current one, wrapping past the end of the queue.
        val pick = queue[(queue.indexOf(current) + 3) % queue.size]
        playNext(pick)
        // After "play next" the song sits right after the current index.
        assertEquals(pick, AppOpenContinuation.loadHostList()[state.selectedIndex + 1])
        app.sendBroadcast(util.PlayerUtils.coreBroadcastIntent2)
        idleUntil { state.getCurrentEntry() == pick }
        assertEquals(pick, state.getCurrentEntry())
    }

    /** The song sheet's "play next" ([updateQueueOrder] with the queue without the song, after the current one). */
    private fun playNext(song: MessageRecord) = runBlocking {
        withContext(Dispatchers.IO) {
            val dao = DatabaseProvider.getDatabase().songs()
            val current = state.getCurrentEntry()
            val playlist = dao.getQueue().filter { it != song }
            val queue = dao.getShuffledQueue().filter { it != song }
            updateQueueOrder(
                song, playlist, Ref.IntRef().apply { element = playlist.indexOf(current) + 1 },
                queue, Ref.IntRef().apply { element = queue.indexOf(current) + 1 },
            )
        }
    }
}
