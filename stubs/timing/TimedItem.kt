// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a timed item.
package timing

abstract class TimedItem(@JvmField val time: Long) {
    abstract fun compareWith(other: TimedItem): Int
}
