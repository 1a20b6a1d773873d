// Stands in for a lambda of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package runnables

class ListTask(@JvmField val kind: Int, @JvmField val list: List<*>, @JvmField val fragment: Any) : () -> Unit {
    override fun invoke() {}
}
