package player

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.AppComponents
import app.connectivity.StreamLinkHandler
import app.connectivity.AppOpenContinuation
import app.connectivity.PlaybackListener
import app.model2.MessageRecord
import app.model2.isSearchResult
import app.startup.TrialManager
import com.music.player.mega.Mega
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's player: one Media3 ExoPlayer over a disk cache of the streams, playing the current song of the queue
 * state [hostResolver]. Also reached as app.connectivity.SyncManager, AlbumSectionHolder and AlbumSectionController.
 */
class PlayerController(context: Context) {

    /** Streams played or preloaded, kept on disk. */
    val cache = SimpleCache(
        File(context.filesDir, "media"),
        LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
        StandaloneDatabaseProvider(context),
    )

    /** Online streams go through [cache]. */
    val mediaSourceFactory: MediaSource.Factory = ProgressiveMediaSource.Factory(
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)),
    )

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** The queue, the current song and the play state. */
    val hostResolver: AppOpenContinuation
        get() = AppOpenContinuation.getLazyInstance

    /** The same as [player], as the notification's broadcasts name it. */
    val engine: ExoPlayer
        get() = player

    /** The same as [player], as the player's listener names it. */
    val store: ExoPlayer
        get() = player

    /** The same as [hostResolver], as the notification's broadcasts name it. */
    val playbackState: AppOpenContinuation
        get() = hostResolver

    /** The same as [hostResolver], as the player's listener names it. */
    val resolver: AppOpenContinuation
        get() = hostResolver

    /**
     * Main-thread handler, because observeForever must be called on the main thread and the ticker
     * reads the player there.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Publishes the position of the current song every second while it plays. */
    private val progressTicker = object : Runnable {
        override fun run() {
            hostResolver.saveTime(player.currentPosition)
            // Re-posts only while playing. A pause also removes the pending tick, so the saved
            // position can lag by up to one second.
            if (player.isPlaying) handler.postDelayed(this, 1000L)
        }
    }

    init {
        player.addListener(PlaybackListener(this))
        player.addListener(object : androidx.media3.common.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Removed first, so a repeated true event never starts a second ticker.
                handler.removeCallbacks(progressTicker)
                if (isPlaying) handler.post(progressTicker)
            }
        })
        // When the listening time runs out while an online song plays, it pauses (and the trial's dialog shows)
        handler.post {
            // observeForever is never removed; the observer lives as long as this player. It fires
            // only when the time reaches exactly 0.
            TrialManager.instance.remainingLiveData.observeForever { left ->
                if (left == 0L && hostResolver.enabledLiveData.value == true &&
                    hostResolver.getCurrentEntry()?.isSearchResult == true && !TrialManager.instance.isTrialValid()
                ) {
                    // Both the player and the state's playing flag are stopped, so the state does
                    // not stay "playing".
                    player.pause()
                    hostResolver.setEnabled(false)
                }
            }
        }
    }

    /** Plays [song] from the play queue (as stored by the playlist screens), from its start, and shows the notification. */
    fun play(song: MessageRecord) {
        AppComponents.appScope().launch {
            // Waits for a pending queue write, so the reload sees the queue the screens just
            // stored; with no pending write it goes straight on.
            AppOpenContinuation.pendingWrite?.join()
            AppOpenContinuation.reloadQueue()
            // The state and the player are changed only on the main thread.
            withContext(Dispatchers.Main) {
                // The entry is set before the index is worked out from it.
                hostResolver.replaceEntry(song)
                hostResolver.updateSelectedIndex()
                loadItems(autoplay = true)
                AppOpenContinuation.syncNotification()
            }
        }
    }

    /**
     * Loads the stream of the current song into the player; it plays when the state says playing or [autoplay].
     * [keepQueue] skips the links already known and fetches them again; [showDialog] starts the detail fetch;
     * [retryCount] counts the tries without a link.
     */
    fun loadItems(autoplay: Boolean = false, keepQueue: Boolean = false, showDialog: Boolean = false, retryCount: Int = 0) {
        // Read once; the later steps use this entry even if the state changes in the meantime.
        val entry = hostResolver.getCurrentEntry()
        if (entry == null) {
            // With no current song the player is emptied, marked idle and set to not playing.
            player.stop()
            player.clearMediaItems()
            isIdle = true
            hostResolver.setEnabled(false)
            return
        }
        if (entry.isSearchResult && !TrialManager.instance.isTrialValid()) {
            // No listening time left for online songs: the trial's dialog is shown instead
            player.pause()
            hostResolver.setEnabled(false)
            return
        }
        // The listening time counts down while an online song plays (also when one follows a local song)
        TrialManager.instance.restartTimer(hostResolver.enabledLiveData.value == true && entry.isSearchResult)
        // The link is resolved asynchronously; StreamLinkHandler carries the flags, so the answer
        // loads with the same autoplay, queue and retry settings.
        AppOpenContinuation.resolveOrFetchHost(
            keepQueue,
            hostResolver,
            entry,
            showDialog,
            StreamLinkHandler(autoplay, keepQueue, showDialog, retryCount),
        )
    }

    /** Loads the current song again, keeping the state's play flag (as [loadItems] with its defaults). */
    fun startEntryTask() = loadItems()

    /** Loads the current song, as [loadItems] with only [autoplay]. */
    fun playCurrent(autoplay: Boolean = false) = loadItems(autoplay)

    /**
     * Moves to the next song of the queue and plays it; [advance] false plays the current song again (repeat one).
     * Past the last song it wraps to the first only when the whole list loops, else nothing is current any more.
     */
    fun skipToNext(advance: Boolean) {
        val state = hostResolver
        if (advance) {
            val songs = AppOpenContinuation.loadHostList()
            if (songs.isEmpty()) {
                // An empty queue clears the current song, and loadItems then stops the player.
                state.replaceEntry(null)
            } else {
                var song: MessageRecord? = null
                // Advanced before the bounds check. With 3 songs, index 2 becomes 3; without
                // loopAll it stays at 3, the entry becomes null and loadItems stops.
                state.selectedIndex += 1
                if (state.selectedIndex >= songs.size) {
                    if (state.loopAll) {
                        state.selectedIndex = 0
                        song = songs[0]
                    }
                } else {
                    song = songs[state.selectedIndex]
                }
                state.replaceEntry(song)
            }
        } else {
            // The same entry is set again and reloaded from its start.
            state.replaceEntry(state.getCurrentEntry())
        }
        // Always autoplays, even when the state was paused.
        loadItems(autoplay = true)
    }

    companion object {
        /**
         * Synchronized lazy: a single player for the process, built from Mega.instance on first
         * use.
         */
        val instance: PlayerController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerController(Mega.instance) }

        /** True while no stream of the current song is loaded (its link was not found yet). */
        @JvmStatic
        var isIdle: Boolean = true
    }
}
