package com.music.player.mega.media

import android.content.Context
import android.net.Uri
import androidx.lifecycle.W7
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.connectivity.HostResolver
import app.connectivity.PreloadJob
import app.core.Cache
import app.data.DataListener
import app.data.refresh.DatabaseProvider
import app.inject.Injector
import app.launch.Launcher
import app.model2.MessageRecord
import strings.StringDecoder
import com.music.player.mega.Mega

class MixPreloadWorker(
    context: Context,
    parameters: WorkerParameters,
) : Worker(context, parameters) {

    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        @JvmField
        val keyId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyUrl: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @JvmField
    val repository: Cache = Injector.getConfig(DatabaseProvider)

    override fun doWork(): Result {
        val songId = (inputData.keyValueMap[keyId] as? Int) ?: -1
        val directUrl = inputData.getString(keyUrl)

        if (songId > 0) {
            val song = repository.getSongById(songId)
            if (song != null) {
                if (!directUrl.isNullOrEmpty()) {
                    preload(song, directUrl)
                } else if (song.isBlankSource() && !song.isTerminalState()) {
                    if (HostResolver.instance.resolveHost(song, false) == null) {
                        HostResolver.instance.fetchHostInfo(song, W7(8, this, song), false, false)
                    }
                }
            }
        }
        val result = Result.success()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return result
    }

    fun preload(message: MessageRecord, url: String?) {
        if (url.isNullOrEmpty()) return
        message.pinned = true
        val dataListener = DataListener(Uri.parse(url))
        Launcher.launch(
            Mega.mainScope,
            null,
            PreloadJob(this, message, dataListener, null),
            3
        )
    }
}
