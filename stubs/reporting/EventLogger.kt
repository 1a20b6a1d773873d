// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package reporting

/** The suggested-events processPredictedResult. */
object EventLogger {
    @JvmStatic
    fun log(prediction: String, buttonText: String, dense: FloatArray) {
    }
}
