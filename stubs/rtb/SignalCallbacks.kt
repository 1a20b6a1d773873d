// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): the RTB signal callbacks.
package rtb

interface SignalCallbacks {
    fun onSignalsCollected(signals: String)
    fun onSignalsCollectionFailed(error: String)
}
