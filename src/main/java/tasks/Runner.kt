package tasks

import app.model.PlaylistItem
import app.sync.ApiClient
import app.sync.MetadataSyncJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves an online song's streams (the `player` request, on the IO threads) and hands the result, or null, to
 * [callback] in the caller's context (the download start shows its toasts from there).
 */
object Runner {
    @JvmStatic
    suspend fun execute(client: ApiClient, videoId: String, callback: (PlaylistItem?) -> Any?): Any? {
        var result: PlaylistItem? = null
        // result stays null when the sync job never hands a value back, and the callback then runs
        // with null.
        withContext(Dispatchers.IO) { MetadataSyncJob(client, true, false, { result = it }, videoId).run() }
        // Called after withContext returns, so the callback runs back in the caller's context.
        return callback(result)
    }
}
