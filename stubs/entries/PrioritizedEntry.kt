// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a prioritized entry.
package entries

class PrioritizedEntry(@JvmField val priority: Int, @JvmField val key: String)
