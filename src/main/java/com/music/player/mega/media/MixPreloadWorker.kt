/*
 * Preloads a song's stream as a WorkManager job. doWork reads a song id and an optional URL from
 * its input data and loads the song. A given URL is preloaded directly. Without one, a song with a
 * blank source that is not in a terminal state gets its host fetched through HostResolver, and the
 * URL that comes back is preloaded. preload pins the record and starts a PreloadJob on the main
 * scope with a DataSpec for that URL.
 */
package com.music.player.mega.media

import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.connectivity.HostResolver
import androidx.media3.datasource.DataSpec as DataListener
import app.core.Cache
import app.data.refresh.DatabaseProvider
import kotlinx.coroutines.launch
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
        val keyId: String = "keyId"
        @JvmField
        val keyUrl: String = "keyUrl"
    }

    @JvmField
    val repository: Cache = DatabaseProvider.getDatabase().songs()

    override fun doWork(): Result {
        // A missing or non-Int value gives -1, which the check below rejects.
        val songId = (inputData.keyValueMap[keyId] as? Int) ?: -1
        val directUrl = inputData.getString(keyUrl)

        if (songId > 0) {
            val song = repository.getSongById(songId)
            if (song != null) {
                if (!directUrl.isNullOrEmpty()) {
                    preload(song, directUrl)
                } else if (song.isBlankSource() && !song.isTerminalState()) {
                    // A host fetch starts only when resolveHost returns null. A non-null result
                    // leaves nothing to do here.
                    if (HostResolver.getLazyInstance.resolveHost(song, false) == null) {
                        HostResolver.getLazyInstance.fetchHostInfo(song, { url -> preload(song, url) }, false, false)
                    }
                }
            }
        }
        // Success is returned in every case, because any preload runs later in a launched
        // coroutine or callback.
        val result = Result.success()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return result
    }

    fun preload(message: MessageRecord, url: String?) {
        if (url.isNullOrEmpty()) return
        // The record is pinned before the preload job is launched.
        message.pinned = true
        val dataListener = DataListener(Uri.parse(url))
        Mega.mainScope.launch(block = PreloadJob(this, message, dataListener, null))
    }
}
