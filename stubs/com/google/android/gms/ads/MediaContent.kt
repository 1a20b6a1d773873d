// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the media of a native ad.
package com.google.android.gms.ads

interface MediaContent {
    fun hasVideoContent(): Boolean
}
