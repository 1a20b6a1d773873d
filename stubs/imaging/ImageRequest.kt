// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): request.Request.
package imaging

interface ImageRequest {
    fun isComplete(): Boolean
    fun isCleared(): Boolean
    fun isRunning(): Boolean
    fun clear()
    fun begin()
}
