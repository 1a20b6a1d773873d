// Stands in for a library change-observer interface under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package observe

interface ChangeObserver {
    fun onChange(change: Change?)
}
