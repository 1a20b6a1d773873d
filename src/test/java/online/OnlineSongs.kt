package online

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import player.PlayerController

/** A web song as the online pages store it (its row's key and source are the catalogue's video id), in the emptied database. */
internal fun onlineSong(videoId: String): MessageRecord = runBlocking(Dispatchers.IO) {
    // Every table is emptied, so the new row is the only song.
    DatabaseProvider.getDatabase().clearAllTables()
    app.connectivity.AppOpenContinuation.reloadQueue() // the play queue matches the emptied database, not an earlier test's rows
    // The title and sourceUrl both hold the video id. The other fields start empty or zero, and
    // the tests expect the player request to fill some of them.
    val song = MessageRecord(
        createdAt = 1, createdAtLocal = 0, title = videoId, body = "", subtitle = "", caption = "", displayName = "",
        sentAt = 0, readAt = 0, sourceUrl = videoId,
    )
    // The inserted row's id is set on the record so that lookups by id find it.
    song.id = DatabaseProvider.getDatabase().songs().insertSong(song).toInt()
    song
}

/** The song's row as stored now. */
internal fun storedSong(id: Int): MessageRecord = runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase().songs().getSongById(id)!! }

/** The main screen on its home page (the live feed, a song list page like the others). */
internal fun launchMain(): Pair<MainActivity, LiveFragment> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Lets the start navigation finish before the home fragment is read.
    shadowOf(Looper.getMainLooper()).idle()
    val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    // The nav host's first child is taken as the home page; the cast fails if another page shows.
    return main to host.childFragmentManager.fragments[0] as LiveFragment
}

/** Runs the main looper (its clock moving with real time) until [done] holds, at most [seconds]. */
internal fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
    // Measured in real time. Each pass moves the looper's clock 20 ms, and the thread sleeps 20 ms
    // so background threads get time.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    // The player's state goes into the failure message.
    throw AssertionError("did not settle: " + playerState())
}

/**
 * Stops the player and lets its acknowledgements reach the main looper before the test ends: Robolectric drops the
 * main looper's queue between tests, and the process-wide ExoPlayer ignores its state updates for good once one is lost.
 */
internal fun stopPlayer() {
    pauseOnCurrentSong()
    val p = player.PlayerController.instance.player
    p.stop()
    p.clearMediaItems()
    app.connectivity.AppOpenContinuation.getLazyInstance.setEnabled(false)
    // Ten passes of 20 ms give the player's thread time to post its acknowledgements and the main
    // looper time to run them.
    repeat(10) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Pauses the player once it holds the current song's stream, or nothing: then no link is on its way to it any more and
 * the queue stays where it is, so what the player is handed next comes from the user's next step.
 */
internal fun pauseOnCurrentSong() = idleUntil {
    val p = PlayerController.instance.player
    // Paused on every pass, because the player may have moved to a new item since the last pass.
    p.pause()
    val state = app.connectivity.AppOpenContinuation.getLazyInstance
    val item = p.currentMediaItem?.localConfiguration?.uri?.toString()
    val entry = state.getCurrentEntry()
    item == null || entry != null && (item.contains("/videoplayback/${entry.sourceUrl}/") || item == state.resolveHost(entry, false))
}

/**
 * The links the player is handed (each media item) and starts playing (each with the position it starts at) while this
 * is open, as its listeners hear them. Songs play far faster than real time here: what the player holds at a later
 * look may be the next song of the queue already.
 */
internal class PlayerLog : Player.Listener, java.io.Closeable {
    /**
     * The process-wide player. The listener stays on it until close, so this must be closed.
     */
    private val player = PlayerController.instance.player
    private val handed = mutableListOf<String>()
    private val played = mutableListOf<Pair<String, Long>>()

    init { player.addListener(this) }

    /**
     * Only items that carry a local configuration, and so a URI, are logged.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaItem?.localConfiguration?.let { handed += it.uri.toString() }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The position is read at the moment playing starts.
        if (isPlaying) played += player.currentMediaItem?.localConfiguration?.uri.toString() to player.currentPosition
    }

    /** The first link handed to the player since this opened (waiting for it). */
    fun firstHanded(): String = handed.also { idleUntil { it.isNotEmpty() } }.first()

    /** The first link the player played since this opened, and the position it began at (waiting for it). */
    fun firstPlayed(): Pair<String, Long> = played.also { idleUntil { it.isNotEmpty() } }.first()

    override fun close() = player.removeListener(this)
}

/** What the player holds now (for a failure's message). */
internal fun playerState(): String {
    val p = player.PlayerController.instance.player
    val s = app.connectivity.AppOpenContinuation.getLazyInstance
    return "item=${p.currentMediaItem?.localConfiguration?.uri} state=${p.playbackState} pwr=${p.playWhenReady} " +
        "playing=${p.isPlaying} error=${p.playerError?.message}/${p.playerError?.cause} enabled=${s.enabledLiveData.value} " +
        "entry=${s.getCurrentEntry()?.title} quality=${s.hostIndexData.value} trial=${app.startup.TrialManager.instance.getStartTime()} " +
        "idle=${player.PlayerController.isIdle} kind=${s.stateLiveData.value} loading=${p.isLoading} buffered=${p.bufferedPosition} " +
        "duration=${p.duration} position=${p.currentPosition} cacheDir=${java.io.File(com.music.player.mega.Mega.instance.filesDir, "media").exists()}"
}
