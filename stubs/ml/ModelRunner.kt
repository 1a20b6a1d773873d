// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package ml

/** ModelManager. */
object ModelRunner {
    @JvmStatic
    fun predict(task: ModelTask, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
