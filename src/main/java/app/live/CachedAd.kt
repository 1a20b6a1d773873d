package app.live

import app.sync.SongListLoader
import app.sync.SongSyncRepository

/** Loads the songs of the playlist or album [query] into [viewModel]'s items. */
class CachedAd(private val query: String, private val viewModel: LiveViewModel) {
    suspend fun run() {
        SongListLoader(viewModel.mutableItems, SongSyncRepository.instance(), query).load()
    }
}
