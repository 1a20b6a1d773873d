// Stands in for AppLovin's ExoPlayer copy AdPlaybackState (Bundleable creator), under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.h.a

import android.os.Bundle
import com.applovin.exoplayer2.g_2

object a_2 {
    @JvmStatic
    fun UMBI2x7S(bundle: Bundle?): g_2? = null

    object a_3 {
        @JvmStatic
        fun UMBI2x7S(bundle: Bundle?): g_2? = null
    }
}
