/*
 * Handles broadcast intents that carry a song id, and either cancels that song's download or
 * switches it between downloading and paused. onReceive loads the song from the songs repository.
 * For the cancel action it lowers the stored download count and cancels the job kept under the
 * song's source URL. It then records a CANCELLED state on the main scope, removes the song's
 * notification and logs an analytics event. For the state-change action it cancels a downloading
 * song or requeues a paused one.
 */
package com.music.player.mega.http.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Cache
import app.data.refresh.DatabaseProvider
import downloads.DownloadChannel
import downloads.DownloadManager
import downloads.Priority
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.launch
import prefs.AppConfig as MmkvPrefs
import app.startup.AnalyticsTracker
import strings.StringDecoder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.music.player.mega.Mega

class MixDownloadBroadCast : BroadcastReceiver() {

    companion object {
        @JvmField
        val cancelAction: String = "com.music.player.mega.download.CANCEL"
        @JvmField
        val stateChangeAction: String =
            "com.music.player.mega.download.STATE_CHANGE"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val id = intent?.getIntExtra("song_id", -1) ?: -1
        // A missing intent or extra gives -1, and ids of zero or below return before any lookup.
        if (id <= 0) return

        val repo: Cache = DatabaseProvider.getDatabase().songs()
        val song = repo.getSongById(id)
        if (song != null) {
            if (action == cancelAction) {
                val stats = MmkvPrefs.instance.value
                // coerceAtLeast keeps the counter from going negative, so a count of 0 stays 0
                // instead of becoming -1.
                stats.downloadCount = (stats.downloadCount - 1).coerceAtLeast(0)

                val manager: DownloadManager = DownloadManager.manager
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // A song with no source URL skips the job cancel and state write, but its
                // notification is still removed below.
                song.sourceUrl?.let { url ->
                    val entry = manager.jobs[url]
                    if (entry != null) {
                        if (!entry.isCanceled()) {
                            entry.cancel()
                        }
                        Mega.mainScope.launch {
                            // The raw continuation is handed to refresh, so the CANCELLED write
                            // runs as a suspend call inside this coroutine.
                            suspendCoroutineUninterceptedOrReturn<Any?> { DatabaseProvider.refresh(song, Priority.CANCELLED, it) }
                        }
                    }
                }

                // The notification id is the song id plus ID_OFFSET, so song 7 uses 7 + ID_OFFSET.
                context?.let { NotificationManagerCompat.from(it).cancel(song.id + DownloadChannel.ID_OFFSET) }
                val tag =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                AnalyticsTracker.logEventFor(tag)
            } else if (action == stateChangeAction) {
                // A song in any other state is left unchanged.
                when (song.state) {
                    Priority.DOWNLOADING.value -> {
                        DownloadManager.manager.cancel(song)
                    }

                    Priority.PAUSED.value -> {
                        DownloadManager.manager.requeue(song)
                    }
                }
            }
        }
    }
}
