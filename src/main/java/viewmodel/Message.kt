package viewmodel

import androidx.lifecycle.C_2
import app.data.refresh.DatabaseProvider
import app.list.ListState
import app.live.LiveViewModel
import app.live.state.AlbumContent
import app.live.state.EmptyState
import app.live.state.ErrorState
import app.live.state.AlbumPageState
import app.live.state.LoadedState
import app.sync.SongListLoader
import app.sync.SongSyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the online album [albumId] (its browse id) for the album page: its saved row, if any, into
 * [LiveViewModel.error], then its header and tracks into [LiveViewModel.items] ([EmptyState] while loading).
 */
class Message(
    private val albumId: String,
    private val viewModel: LiveViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) { DatabaseProvider.getDatabase().appGraph().getItemDetails(albumId) }
        // With no saved row, the current error value is left as it is.
        if (saved != null) viewModel.mutableError.value = saved
        loadAlbum(viewModel, albumId)
    }
}

/** The songs-list loader's last state, kept as it is posted. */
private class LastState : C_2<Any>() {
    @Volatile var last: Any? = null

    /**
     * Only stores the value, so it can be read right after the load returns.
     */
    override fun postValue(value: Any?) {
        last = value
    }
}

/** Fetches the album [browseId] through the songs-list loader (web API) and posts it as an [AlbumPageState]. */
internal suspend fun loadAlbum(viewModel: LiveViewModel, browseId: String) {
    // EmptyState is set first, so the page shows loading before any check or request.
    viewModel.mutableItems.value = EmptyState
    // An empty id ends in ErrorState and no request is made.
    if (browseId.isEmpty()) {
        viewModel.mutableItems.value = ErrorState
        return
    }
    val state = LastState()
    withContext(Dispatchers.IO) { SongListLoader(state, SongSyncRepository.instance(), browseId).load() }
    // Null when the loader posted nothing.
    val loaded = state.last
    // Only a ListState.Loaded becomes LoadedState. Any other last state, or none at all, becomes
    // ErrorState. A missing owner gives no artist.
    viewModel.mutableItems.value = if (loaded is ListState.Loaded) {
        val info = loaded.info
        LoadedState(AlbumContent(info.title, info.coverUrl, info.owner?.let { AlbumContent.Artist(it.title, it.name) }, info.items))
    } else {
        ErrorState
    }
}
