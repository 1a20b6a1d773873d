// Stands in for the Facebook SDK's protected-mode feature under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package protection

object ProtectionFeature {
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun initialize() {
    }
}
