package viewmodel

import app.data.refresh.DatabaseProvider
import app.live.LiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads a saved album (its row id [albumRowId], the page's source type) for the album page: the row into
 * [LiveViewModel.error], then the album it names (its label is the browse id) as [Message] does.
 */
class AppConfig(
    private val albumRowId: Int,
    private val viewModel: LiveViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) { DatabaseProvider.getDatabase().appGraph().getItem(albumRowId) }
        // With no saved row, the current error value is left as it is.
        if (saved != null) viewModel.mutableError.value = saved
        // With no saved row the label is empty, which loadAlbum turns into ErrorState without a
        // request.
        loadAlbum(viewModel, saved?.label.orEmpty())
    }
}
