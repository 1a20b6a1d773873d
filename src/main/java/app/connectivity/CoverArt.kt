package app.connectivity

import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks for a playable stream of [entry] (remote id [sourceUrl]) once more, off the main thread: it resolves the
 * song again as stored in the database, where the metadata sync (app.sync.MetadataSyncJob, through EntryUpdateTask
 * or updateEntryIfCurrent) keeps the stream links it fetched. [onResult] gets the link on the main thread, or ""
 * when there is none.
 */
class CoverArt(
    val sourceUrl: String,
    val detailFetch: Boolean,
    val entry: MessageRecord,
    val owner: AppOpenContinuation,
    val isRetry: Boolean,
    val onResult: (String) -> Unit,
) {
    suspend fun run() {
        val song = DatabaseProvider.getDatabase().songs().getSongById(entry.id) ?: entry
        val host = owner.resolveHost(song, detailFetch)
        withContext(Dispatchers.Main) {
            onResult(host ?: "")
        }
    }
}
