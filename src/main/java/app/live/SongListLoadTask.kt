package app.live

import app.sync.SongListLoader
import app.sync.SongSyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the songs of the playlist or album [query] into [viewModel]'s items (the request off the main thread). */
class SongListLoadTask(private val query: String, private val viewModel: LiveViewModel) {
    /**
     * The whole load runs on Dispatchers.IO, including the loader's writes to mutableItems.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        SongListLoader(viewModel.mutableItems, SongSyncRepository.instance(), query).load()
    }
}
