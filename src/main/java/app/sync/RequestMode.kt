package app.sync

import android.util.Log

/** Failure hooks of [ApiClient.sendRequest] that only note the failure in the log. */
object RequestMode {
    /**
     * Logs a warning only; sendRequest still returns null to its caller.
     */
    @JvmField
    val IO: (Exception) -> Unit = { e -> Log.w("ApiClient", "request failed", e) }
}
