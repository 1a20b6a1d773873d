// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): an InMobi native mediation adapter.
package mediation

class HostFragment(@JvmField val adHolder: AdHolder) {
    fun setMediaContentAspectRatio(ratio: Float) {
    }

    class AdHolder(@JvmField val nativeAd: Any?)
}
