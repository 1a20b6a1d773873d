/*
 * Caches a song's stream ahead of playback. When invoked with a scope, it takes the player's cache
 * from PlayerController and builds a CacheDataSource over an HTTP source that may follow redirects
 * between http and https. It then runs a CacheWriter over the given DataSpec and passes each
 * progress report to a PreloadEndWatcher made for the worker and the song.
 */
package com.music.player.mega.media

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import app.connectivity.PreloadEndWatcher
import app.model2.MessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerController

/**
 * Writes a song's stream into the player's cache ahead of playback; once it is all there, PreloadEndWatcher
 * clears the song's pinned flag and refreshes it. Launched by MixPreloadWorker.preload.
 */
class PreloadJob(
    private val worker: MixPreloadWorker,
    private val message: MessageRecord,
    private val dataSpec: DataSpec,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cache = PlayerController.instance.cache
        val progress = PreloadEndWatcher(worker, message)
        // CacheWriter.cache blocks while it reads the whole request, so the write runs on the IO
        // dispatcher rather than on the caller's thread.
        withContext(Dispatchers.IO) {
            try {
                val dataSource = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
                    .createDataSource()
                // The listener is called as bytes are written, with the bytes cached so far and
                // the request's total length.
                CacheWriter(dataSource, dataSpec, null) { requestLength, bytesCached, _ ->
                    progress.onPositionReached(bytesCached, requestLength)
                }.cache()
            } catch (e: Exception) {
                // A failed write is printed and not rethrown, so the caller sees the job end
                // normally.
                e.printStackTrace()
            }
        }
    }
}
