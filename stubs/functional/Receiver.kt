// Stands in for a library Consumer<T> interface under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package functional

interface Receiver<T> {
    fun accept(item: T)
}
