/*
 * Receives the result of resolving a stream url and either reports a failure or loads the url into
 * the shared player. An empty url means failure. If the first child fragment of the main container
 * is a PlayerFragment, a network-error dialog is shown there. Otherwise loading is retried a
 * bounded number of times. A non-empty url becomes the player's media, and http urls also trigger
 * a preload worker or an entry refresh. Playback then starts only when the host resolver is
 * already enabled or a reload was forced.
 */
package app.connectivity

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.startup.AnalyticsTracker
import strings.StringDecoder
import app.ui.dialog.NetErrorDialog as PlayerDialog
import player.PlayerController as SyncManager
import com.music.player.mega.media.MixPreloadWorker
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

class StreamLinkHandler(
    val forceReload: Boolean,
    val keepQueue: Boolean,
    val showDialog: Boolean,
    val retryCount: Int
) : Function2<String, Boolean, Unit> {
    override fun invoke(url: String, preload: Boolean) {
        val syncManager = SyncManager.instance
        // isIdle is true exactly when the url is empty, and it is set before either branch runs.
        SyncManager.isIdle = url.isEmpty()

        if (url.isEmpty()) {
            val syncManager = SyncManager.instance
            val activity = com.facebook.appevents.vD.Hb7tS1aD().currentActivity
            val mainActivity = activity as? MainActivity

            // The fragment manager is touched only while the activity is alive.
            if (mainActivity != null && !mainActivity.isDestroyed && !mainActivity.isFinishing) {
                val fragmentManager = mainActivity.supportFragmentManager
                val containerFragment = fragmentManager.findFragmentById(R.id.fragment_container)
                // Only the first child fragment of the container is checked. Any other screen
                // falls through to the retry path.
                val firstFragment = containerFragment?.childFragmentManager
                    ?.fragments
                    ?.getOrNull(0)

                if (firstFragment is PlayerFragment) {
                    val playerFragment = firstFragment
                    // The dialog is created once and reused. If the current activity is not a live
                    // MainActivity, the dialog stays null and the safe call below shows nothing.
                    if (playerFragment.dialog == null) {
                        val context = com.facebook.appevents.vD.Hb7tS1aD().currentActivity
                        if (context != null && context is MainActivity) {
                            val context2 = context
                            if (!context2.isDestroyed && !context2.isFinishing) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                playerFragment.dialog = PlayerDialog(context)
                            }
                        }
                    }

                    val customDialog2 = playerFragment.dialog
                    // The check "!= true" covers both a null dialog and a hidden one, so the event
                    // is logged and the dialog shown only when it is not already visible.
                    if (customDialog2?.isShowing != true) {
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        AnalyticsTracker.logEventFor(message)

                        val customDialog3 = playerFragment.dialog
                        customDialog3?.show()
                    }
                    val hostResolver = syncManager.hostResolver
                    // Both flags are cleared even when the dialog was already showing.
                    hostResolver.setEnabled(false)
                    hostResolver.setConnectionState(false)

                    // Returning here skips the retry path below.
                    return
                }

            }

            // No player screen to show the dialog on: retry loading a limited number of times
            val hostResolver = syncManager.hostResolver
            // Starting at 0, the calls go 0 to 1 to 2, and a call with 2 stops. That allows at
            // most two reloads, each with the same flags and an incremented count.
            if (retryCount < 2) {
                syncManager.loadItems(forceReload, keepQueue, showDialog, retryCount + 1)
            } else {
                hostResolver.setEnabled(false)
                hostResolver.setConnectionState(false)
            }

        } else {
            val syncManager = SyncManager.instance
            val player = syncManager.player
            // The position is reset before the new source replaces the old one.
            player.seekToDefaultPosition()
            val prefix = "http"
            // "https" urls match too, since they start with "http".
            val matchesPrefix = url.startsWith(prefix)
            val player2 = syncManager.player

            if (matchesPrefix) {
                val hostResolver = syncManager.hostResolver
                val lastEntry = hostResolver.getCurrentEntry()

                // With no current entry, neither a preload nor a refresh happens, but the media is
                // still set.
                if (lastEntry != null) {
                    // A preload passes the url and entry id to the worker under "mix_preload" with
                    // REPLACE. Otherwise the entry is refreshed at once.
                    if (preload) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val values = HashMap<String, Any?>()
                        values[MixPreloadWorker.keyUrl] = url
                        values[MixPreloadWorker.keyId] = lastEntry.id
                        val data = Data.Builder().putAll(values).build()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val request = OneTimeWorkRequest.Builder(MixPreloadWorker::class.java)
                            .setInputData(data)
                            .build()
                        val workName = "mix_preload"
                        WorkManager.getInstance(com.facebook.appevents.vD.Hb7tS1aD())
                            .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, listOf(request))

                    } else {
                        hostResolver.refreshEntry(lastEntry)
                    }
                }
                val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).build()
                // Http urls go through the shared media source factory. Other urls are handed to
                // the player as a plain media item.
                val mediaSource = syncManager.mediaSourceFactory.createMediaSource(mediaItem)
                player2.setMediaSource(mediaSource)

            } else {
                val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).build()
                player2.setMediaItem(mediaItem)
            }
            val syncManager2 = SyncManager.instance
            // The player is prepared after its media is set, in both branches.
            syncManager2.player.prepare()
            val hostResolver2 = syncManager2.hostResolver

            // Otherwise playWhenReady is left as it was, so the media stays prepared but may not
            // play.
            if (hostResolver2.enabledLiveData.value == true || forceReload) {
                syncManager2.player.playWhenReady = true
                hostResolver2.setEnabled(true)
            }
        }
    }

}
