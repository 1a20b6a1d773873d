// Stands in for a lambda of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package scanactions

class ScanAction(@JvmField val fragment: Any, @JvmField val items: List<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
