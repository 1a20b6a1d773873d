// Stands in for ExoPlayer's ListenerSet.Event under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package events

interface ListenerEvent<T> {
    fun invoke(listener: T)
}
