// Stands in for the Facebook SDK's sensitive-keys filter under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package protection

object KeyFilter {
    @JvmField
    var keys: Set<String>? = null

    @JvmField
    var enabled: Boolean = false
}
