// Stands in for AppLovin's ExoPlayer copy ColorInfo (Bundleable creator), under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.m

import android.os.Bundle
import com.applovin.exoplayer2.g_2

object b {
    @JvmStatic
    fun UMBI2x7S(bundle: Bundle?): g_2? = null
}
