// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): FrameworkConnectivityMonitorPreApi24.
package app.network

import android.content.Context

class LegacyConnectivityMonitor(val context: Context, val supplier: Any, val listener: Any)
