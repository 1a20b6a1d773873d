// Stands in for an ordering helper of library code (library-only MultiFunction kind 4).
package ordering

interface OrderedEntry {
    val order: Int?
}

object EntryOrder {
    fun compareOrNull(a: OrderedEntry, b: OrderedEntry): Int? {
        val x = a.order ?: return null
        val y = b.order ?: return null
        return x.compareTo(y)
    }
}
