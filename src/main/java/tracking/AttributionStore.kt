package tracking

import app.AppComponents

/**
 * Keeps the install's Adjust network (from the attribution listener, app.dispatch.SwitchingCallback kind 21,
 * and from app.startup.AttributionPoller).
 */
object AttributionStore {

    @JvmStatic
    fun setNetwork(network: String) {
        // Each call replaces the stored value, so the last reported network wins.
        AppComponents.prefs().prefs.encode("adjust_network", network)
    }
}
