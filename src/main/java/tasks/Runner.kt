package tasks

import app.model.PlaylistItem
import app.sync.ApiClient
import app.sync.MetadataSyncJob

/** Resolves an online song's streams (the `player` request) and hands the result, or null, to [callback]. */
object Runner {
    @JvmStatic
    suspend fun execute(client: ApiClient, videoId: String, callback: (PlaylistItem?) -> Any?) {
        MetadataSyncJob(client, true, false, { callback(it) }, videoId).run()
    }
}
