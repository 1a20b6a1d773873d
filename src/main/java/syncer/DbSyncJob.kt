package syncer

import app.data.refresh.RowLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The start-time database pass, launched by the application: a second after start, the downloads a killed
 * process left in progress go back to not downloaded ([RowLoader], on the IO dispatcher).
 * [completion] is the slot of the decompiled coroutine form; the job does not use it.
 */
class DbSyncJob(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until RowLoader finishes on the IO threads. The cast lets the loader object serve
     * as the withContext block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, RowLoader(null) as suspend CoroutineScope.() -> Unit)
    }
}
