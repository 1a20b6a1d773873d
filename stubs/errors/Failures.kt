// Stand-in for unidentified library internals (named only by the library copy app/network/ConnectivityTracker): a failure helper.
package errors

object Failures {
    @JvmStatic
    fun fail(value: Any?) {
    }
}
