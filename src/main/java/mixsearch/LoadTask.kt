package mixsearch

import album.nav.PlaybackIdle
import album.nav.PlaybackState
import androidx.lifecycle.viewModelScope
import app.mix.search.SearchTabViewModel
import app.sync.ResponseHandler
import app.sync.SongSyncRepository
import app.work.CancellableWorker
import com.music.player.mega.http.MixTuneJsonUtils
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * A search tab's load job: shows loading, then sends the search for the view model's keyword and filter
 * (the section's searchEndpoint query and params); the answer goes to its state as PlaybackReady or PlaybackBusy.
 */
class LoadTask(
    private val viewModel: SearchTabViewModel,
    @Suppress("UNUSED_PARAMETER") cont: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val state = viewModel.loadState
        // Loading is shown before the request is made.
        state.RA(PlaybackIdle)
        // Keyword and filter are read once here; changing them while the call runs does not affect
        // this call.
        val keyword = viewModel.searchQuery
        val filter = viewModel.filter
        // Stored before sending, so it names the search now in flight.
        viewModel.lastQuery = keyword
        // Search queries use albumListUrl; the body carries the query and, when present, the
        // filter.
        val call = SongSyncRepository.instance().sendAsync(
            url = MixTuneJsonUtils.albumListUrl(),
            method = { body ->
                body.put("query", keyword)
                if (filter.isNotEmpty()) body.put("params", filter)
            },
            onSuccess = ResponseHandler<PlaybackState>(state, 2),
            onFailure = ResponseHandler<PlaybackState>(state, 3)
        )
        // Kept on the view model so this call can be cancelled later.
        viewModel.controller = CancellableWorker(call)
    }

    companion object {
        /** Starts the load job of [viewModel] in its scope. */
        @JvmStatic
        fun start(viewModel: SearchTabViewModel): Job =
            CoroutineLauncher.launch(viewModel.viewModelScope, null, LoadTask(viewModel, null), 3)
    }
}
