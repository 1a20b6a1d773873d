// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package ml

/** ModelManager.Task. */
enum class ModelTask {
    MTML_APP_EVENT_PREDICTION
}
