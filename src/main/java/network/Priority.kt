package network

import android.util.Log

/** The failure hook of browse requests for a list page: the failure is only logged. */
object Priority {
    /**
     * The failure is logged at warning level and not retried here.
     */
    @JvmField
    val NORMAL: (Exception) -> Unit = { e -> Log.w("ApiClient", "browse request failed", e) }
}
