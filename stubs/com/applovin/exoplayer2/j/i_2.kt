// Stands in for AppLovin's ExoPlayer copy TrackSelectionParameters (Bundleable creator), under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

object i_2 {
    @JvmStatic
    fun UMBI2x7S(bundle: Bundle?): g_2? = null
}
