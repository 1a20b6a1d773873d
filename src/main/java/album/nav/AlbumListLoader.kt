/*
 * Resets the presenter's state with an empty AlbumHolder and then PlaybackIdle. It then sends an
 * async album-list request for artistId and launches a background job, keeping their handles in
 * fetchRequest and loadJob.
 */
package album.nav

import builders.CachedValueChangedListener

import coroutines.CoroutineDispatchers

import app.sync.ResponseHandler
import app.sync.SongSyncRepository

import navigation.CachedAd


import com.music.player.mega.http.MixTuneJsonUtils

class AlbumListLoader(private val viewModel: PresenterHolder) {

    suspend fun load() {
        viewModel.state.RA(AlbumHolder(emptyList()))
        viewModel.state.RA(PlaybackIdle)

        val apics = SongSyncRepository.instance()
        val id = viewModel.artistId
        val onFail = viewModel.state
        val onSuccess = MixTuneJsonUtils.albumListUrl()
        // A failed request sets PlaybackBusy on the same state object that the ResponseHandler
        // writes to.
        viewModel.fetchRequest = apics.sendAsync(
            url = onSuccess,
            method = CachedAd(id, 6),
            onSuccess = ResponseHandler(onFail, 1),
            onFailure = { onFail.RA(PlaybackBusy) }
        )
        viewModel.loadJob = CachedValueChangedListener.launch(
            scope = com.bumptech.glide.ry8a.jFYrpH(viewModel),
            context = CoroutineDispatchers.background,
            block = NativeContinuation(viewModel, null)
        )
    }
}
