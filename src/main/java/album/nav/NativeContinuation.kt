package album.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The watchdog launched with each search ([PresenterHolder.loadJob], cancelled when a non-Idle state arrives): a
 * search still running after [TIMEOUT_MS] is cancelled, so its failure callback shows the error state.
 */
class NativeContinuation(private val viewModel: PresenterHolder, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(TIMEOUT_MS)
        // Only a search still running (PlaybackIdle) is cancelled after 20,000 ms; a finished or
        // failed one is left alone.
        if (viewModel.state.value == PlaybackIdle) {
            viewModel.fetchRequest?.cancel()
        }
    }

    companion object {
        const val TIMEOUT_MS = 20_000L
    }
}
