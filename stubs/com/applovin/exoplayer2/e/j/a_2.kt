// Stands in for AppLovin's ExoPlayer copy WavExtractor, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.e.j

import com.applovin.exoplayer2.e.h_2

object a_2 {
    @JvmStatic
    fun UMBI2x7S(): Array<h_2> = emptyArray()
}
