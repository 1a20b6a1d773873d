package app.sync

import android.os.Bundle
import app.startup.AnalyticsTracker
import java.util.Locale

/** The failure hook of the stream-link request: reports the failure with the user's country when reporting is on. */
class LocaleReporter(private val reportEnabled: Boolean, private val forceNetwork: Boolean) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Nothing is logged when reporting is off or the request forced the network.
        if (reportEnabled && !forceNetwork) {
            val params = Bundle()
            // Only the exception's class name is sent, never its message.
            params.putString("error", e.javaClass.simpleName)
            params.putString("country", Locale.getDefault().country.orEmpty())
            AnalyticsTracker.logEvent(params, "player_request_failed")
        }
    }
}
