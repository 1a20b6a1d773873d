// Stands in for AppLovin's ExoPlayer copy ExtractorsFactory, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.e

import android.net.Uri

interface l {
    fun createExtractors(): Array<h_2>

    fun a(uri: Uri?, map: Map<String, List<String>>?): Array<h_2>
}
