// Stands in for the Facebook SDK's blocked-events filter under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package protection

object EventFilter {
    @JvmField
    val rules: MutableSet<String> = HashSet()

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun load() {
    }
}
