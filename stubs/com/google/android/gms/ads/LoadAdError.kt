// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: a load error.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    val responseInfo: ResponseInfo? = null
}
