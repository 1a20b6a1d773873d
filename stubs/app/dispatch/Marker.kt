// Stands in for kotlinx.coroutines.internal.Symbol under R8's name (library code in app.search.listeners.CommonUtils).
package app.dispatch

class Marker(@JvmField val symbol: String, mask: Int = 0, marker: Int = 0) {
    override fun toString(): String = "<$symbol>"
}
