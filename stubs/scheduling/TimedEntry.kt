// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a timestamped entry.
package scheduling

class TimedEntry(@JvmField val timestamp: Long)
