// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a usage record.
package stats

class UsageRecord(@JvmField val primaryCount: Int, @JvmField val secondaryCount: Int, @JvmField val label: String, @JvmField val detail: String)
