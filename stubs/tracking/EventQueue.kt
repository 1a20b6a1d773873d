// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): Facebook app-events' event queue.
package tracking

import java.util.concurrent.atomic.AtomicBoolean

object EventQueue {
    @JvmField
    val initialized = AtomicBoolean()
}
