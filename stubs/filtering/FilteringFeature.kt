// Stands in for the Facebook SDK's filtering feature under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package filtering

object FilteringFeature {
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun initialize() {
    }
}
