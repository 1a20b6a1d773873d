package app.api

import android.util.Log
import org.json.JSONObject

/** What the fixed-list request ([app.sync.RemoteFetchCoroutine]) adds to its body, and its failure hook. */
object ApiClientSection {
    /** The browse id of the fixed list (new releases). */
    const val BROWSE_ID = "FEmusic_new_releases"

    /**
     * Adds browseId to the request body it is given, or overwrites an existing one.
     */
    @JvmField
    val PRIMARY: (JSONObject) -> Unit = { json -> json.put("browseId", BROWSE_ID) }

    /**
     * Only logs the failure; nothing is rethrown.
     */
    @JvmField
    val SECONDARY: (Exception) -> Unit = { e -> Log.w("ApiClient", "fixed list request failed", e) }
}
