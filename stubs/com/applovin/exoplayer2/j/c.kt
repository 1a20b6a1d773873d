// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch4/SortComparator): AppLovin's ExoPlayer copy (DefaultTrackSelector orderings).
package com.applovin.exoplayer2.j

object c {
    @JvmStatic
    fun Zqdyt(first: Int, second: Int): Int = first.compareTo(second)

    @JvmStatic
    fun UMBI2x7S(first: Int, second: Int): Int = second.compareTo(first)
}
