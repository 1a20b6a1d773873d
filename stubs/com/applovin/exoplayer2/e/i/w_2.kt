// Stands in for AppLovin's ExoPlayer copy TsExtractor, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

object w_2 {
    @JvmStatic
    fun UMBI2x7S(): Array<h_2> = emptyArray()
}
