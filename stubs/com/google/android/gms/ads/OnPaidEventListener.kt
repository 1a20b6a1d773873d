// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: listener of an ad's paid event.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
