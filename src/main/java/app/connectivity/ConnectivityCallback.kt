package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Picks the default stream quality from the network: the highest on Wi-Fi or Ethernet, 720p otherwise. */
class ConnectivityCallback(private val owner: AppOpenContinuation) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val unmetered = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        // Posted, as network callbacks do not run on the main thread; any other transport,
        // cellular included, gets index 1.
        owner.defaultIndexData.postValue(if (unmetered) 4 else 1)
    }
}
