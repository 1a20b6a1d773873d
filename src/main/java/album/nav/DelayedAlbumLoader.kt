/*
 * Waits 300 ms, then sends viewModel.query to the search URL through SongSyncRepository and stores
 * the handle in delayedRequest. A ResponseHandler built with results and 0 handles success, and
 * there is no failure callback.
 */
package album.nav

import timing.Delay

import navigation.CachedAd

import app.sync.ResponseHandler
import app.sync.SongSyncRepository

import com.music.player.mega.http.MixTuneJsonUtils

class DelayedAlbumLoader(private val viewModel: PresenterHolder) {

    suspend fun load() {
        // Short wait before issuing the request
        Delay.delay(300L)
        val apics = SongSyncRepository.instance()
        val id = viewModel.query
        val onFail = viewModel.results
        val onSuccess = MixTuneJsonUtils.searchUrl()
        viewModel.delayedRequest = apics.sendAsync(
            url = onSuccess,
            method = CachedAd(id, 5),
            onSuccess = ResponseHandler(onFail, 0),
            onFailure = null
        )
    }
}
