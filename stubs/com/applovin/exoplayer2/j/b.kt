// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): AppLovin's ExoPlayer copy.
package com.applovin.exoplayer2.j

import com.applovin.exoplayer2.v

object b {
    @JvmStatic
    fun UMBI2x7S(first: v, second: v): Int = 0
}
