// Stands in for a library selectable item under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package select

interface Selectable {
    fun select(index: Int)
}
