// Stand-in for library internals under the names R8 gave them (named only by the library copies app/dispatch/SortComparator and app/dispatch/SwitchingCallback): AppLovin's ExoPlayer copy (DefaultTrackSelector orderings).
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

object c {
    @JvmStatic
    fun Zqdyt(first: Int, second: Int): Int = first.compareTo(second)

    @JvmStatic
    fun UMBI2x7S(first: Int, second: Int): Int = second.compareTo(first)

    object c_2 {
        @JvmStatic
        fun Zqdyt(bundle: Bundle?): g_2? = null
    }

    object e_2 {
        @JvmStatic
        fun UMBI2x7S(bundle: Bundle?): g_2? = null
    }
}
