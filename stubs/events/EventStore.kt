// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package events

/** PredictionHistoryManager. */
object EventStore {
    @JvmStatic
    fun record(pathId: String, prediction: String) {
    }
}
