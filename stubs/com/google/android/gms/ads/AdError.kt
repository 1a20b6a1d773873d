// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: an error of loading or showing an ad.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
