package app.live

import app.data.refresh.DatabaseProvider
import app.live.state.LoadedState
import app.model2.MenuItemDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * After the first play of an online album: saves the album [albumId] (browse id) as a row of the albums table
 * (name, cover, owner; not yet a favourite) unless it is saved already, and posts the row to [LiveViewModel.error],
 * so the page's favourite button can toggle it.
 */
class AlbumTask(
    private val albumId: String,
    private val viewModel: LiveViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val content = (viewModel.items.value as? LoadedState)?.content
        val row = withContext(Dispatchers.IO) {
            val albums = DatabaseProvider.getDatabase().appGraph()
            albums.getItemDetails(albumId) ?: MenuItemDetail(
                name = content?.title.orEmpty(),
                title = content?.coverUrl.orEmpty(),
                subtitle = content?.artist?.name.orEmpty(),
                enabled = false,
                label = albumId
            ).also { it.id = albums.insertArtist(it).toInt() }
        }
        viewModel.mutableError.value = row
    }
}
