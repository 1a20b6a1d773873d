package app.live

import app.data.refresh.DatabaseProvider
import app.live.state.LoadedState
import app.model2.MenuItemDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The album page's favourite button on an album not saved yet, once its songs are stored: saves the album [albumId]
 * (browse id) as a favourite row of the albums table (name, cover, owner), or marks the row the songs' storing made,
 * and posts the row to [LiveViewModel.error], so the button's icon follows and a next click toggles it.
 */
class AlbumTask(
    private val albumId: String,
    private val viewModel: LiveViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The header content is read before switching threads. If the items are not in LoadedState,
     * name, cover and owner are stored as empty strings.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        val content = (viewModel.items.value as? LoadedState)?.content
        val row = withContext(Dispatchers.IO) {
            val albums = DatabaseProvider.getDatabase().appGraph()
            // An existing row for the browse id is enabled and updated. Otherwise a new row is
            // inserted and takes the id insertArtist returns, so the posted row carries the
            // database id.
            albums.getItemDetails(albumId)?.also { it.enabled = true; albums.updateItem(it) } ?: MenuItemDetail(
                name = content?.title.orEmpty(),
                title = content?.coverUrl.orEmpty(),
                subtitle = content?.artist?.name.orEmpty(),
                enabled = true,
                label = albumId
            ).also { it.id = albums.insertArtist(it).toInt() }
        }
        // Set after withContext returns, so on the caller's dispatcher, not on Dispatchers.IO.
        viewModel.mutableError.value = row
    }
}
