// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: an interstitial ad: loads succeed, show() runs the content callbacks.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.StandInFullScreenAd

class InterstitialAd private constructor(val adUnitId: String) : StandInFullScreenAd() {

    /**
     * The activity is ignored; nothing is drawn.
     */
    fun show(activity: Activity) {
        runShow(null)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            deliver(adUnitId, { callback.onAdLoaded(InterstitialAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}
