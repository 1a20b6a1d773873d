// Stands in for the Facebook SDK's redaction rules manager under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package protection

object RedactionRules {
    @JvmField
    var rawRules: String? = null

    @JvmField
    var enabled: Boolean = false
}
