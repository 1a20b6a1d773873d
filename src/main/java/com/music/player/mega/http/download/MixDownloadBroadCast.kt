package com.music.player.mega.http.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Cache
import app.data.refresh.DatabaseProvider
import app.download.CancelDownloadTask
import braleNia.DownloadManager
import braleNia.Priority
import braleNia.Scheduler
import app.inject.Injector
import app.launch.Launcher
import app.prefs.MmkvPrefs
import app.startup.AnalyticsTracker
import strings.StringDecoder
import app.work.CancellableWorker
import com.music.player.mega.Mega

class MixDownloadBroadCast : BroadcastReceiver() {

    companion object {
        @JvmField
        val cancelAction: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val stateChangeAction: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val id = intent?.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1) ?: -1
        if (id <= 0) return

        val repo: Cache = Injector.getConfig(DatabaseProvider)
        val song = repo.getSongById(id)
        if (song != null) {
            if (action == cancelAction) {
                val stats = MmkvPrefs.instance
                stats.downloadCount = (stats.downloadCount - 1).coerceAtLeast(0)

                val manager: DownloadManager = DownloadManager.manager
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                song.sourceUrl?.let { url ->
                    val entry = manager.jobs[url]
                    if (entry != null) {
                        val worker = entry as CancellableWorker
                        if (!worker.cancelled) {
                            worker.cancel()
                        }
                        Launcher.launch(
                            Mega.mainScope,
                            null,
                            CancelDownloadTask(manager, song, null),
                            3
                        )
                    }
                }

                Scheduler.remove(song)
                val tag =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                AnalyticsTracker.logEventFor(AnalyticsTracker.instance, tag)
            } else if (action == stateChangeAction) {
                when (song.state) {
                    Priority.RUNNING.value -> {
                        DownloadManager.manager.cancel(song)
                    }

                    Priority.STOPPED.value -> {
                        DownloadManager.manager.restore(song)
                    }
                }
            }
        }
    }
}
