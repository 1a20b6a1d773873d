// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): Util.getSnapshot.
package snapshots

object SetSnapshots {
    @JvmStatic
    fun <T> copyOf(set: Collection<T>): List<T> = ArrayList(set)
}
