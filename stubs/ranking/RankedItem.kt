// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a weighted item.
package ranking

class RankedItem(@JvmField val weight: Int)
