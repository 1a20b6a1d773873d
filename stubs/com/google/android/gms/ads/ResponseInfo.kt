// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the response of a loaded ad; the stand-in serves no mediation.
package com.google.android.gms.ads

class ResponseInfo {
    /**
     * Always null here; the SDK names the serving adapter.
     */
    val mediationAdapterClassName: String? = null
}
