// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): AppLovin's ExoPlayer copy.
package com.applovin.exoplayer2.g.f

class c {
    class a_2 {
        companion object {
            @JvmStatic
            fun UMBI2x7S(first: a_2, second: a_2): Int = 0
        }
    }
}
