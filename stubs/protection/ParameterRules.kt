// Stands in for the Facebook SDK's parameter rules under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package protection

object ParameterRules {
    @JvmField
    var keys: Set<String>? = null

    @JvmField
    var params: Set<String>? = null

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun load() {
    }
}
