package requests

import android.util.Log

/** The failure hook of plain requests (the account menu): the failure is only logged. */
object RequestMode {
    /**
     * A static field for Java callers. The exception is logged, never rethrown.
     */
    @JvmField
    val Plain: (Exception) -> Unit = { e -> Log.w("ApiClient", "plain request failed", e) }
}
