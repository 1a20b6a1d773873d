// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): FrameworkConnectivityMonitorPostApi24.
package connectivity

class ModernConnectivityMonitor(val supplier: Any, val listener: Any)
