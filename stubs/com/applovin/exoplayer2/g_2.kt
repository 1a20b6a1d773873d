// Stands in for AppLovin's ExoPlayer copy Bundleable, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    interface a_2<T : g_2> {
        fun fromBundle_2(bundle: Bundle?): T?
    }
}
