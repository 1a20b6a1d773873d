// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: initialize only records that it ran.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    /** The context of the last initialize (not part of the real API; for tests). */
    var initializedWith: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        initializedWith = context
    }
}
