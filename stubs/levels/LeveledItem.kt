// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a leveled item.
package levels

class LeveledItem(@JvmField val level: Int)
