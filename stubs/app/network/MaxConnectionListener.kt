// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): the ConnectivityManager supplier.
package app.network

import android.content.Context

class MaxConnectionListener(val owner: Any, val context: Context)
