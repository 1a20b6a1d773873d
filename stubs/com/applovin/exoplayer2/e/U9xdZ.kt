// Stands in for AppLovin's ExoPlayer copy R8 static holder (ExtractorsFactory defaults), under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.e

import android.net.Uri

object U9xdZ {
    @JvmStatic
    fun UMBI2x7S(factory: l, uri: Uri?, map: Map<String, List<String>>?): Array<h_2> = factory.createExtractors()

    @JvmStatic
    fun Zqdyt(): Array<h_2> = emptyArray()
}
