// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): an ad with its position and score.
package cache

class CachedAd(@JvmField val position: Int, @JvmField val score: Float)
