// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): Facebook app-events' session event.
package events

abstract class SessionEvent {
    abstract fun compareWith(other: SessionEvent?): Int
}
