// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the paid value of an ad event.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)
