// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): the connectivity listener.
package app.network

class HostFragment(val owner: Any)
