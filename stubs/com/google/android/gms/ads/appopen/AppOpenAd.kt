// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: an app-open ad: loads succeed, show() runs the content callbacks.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.StandInFullScreenAd

class AppOpenAd private constructor(val adUnitId: String) : StandInFullScreenAd() {

    /**
     * Ignores the activity; all callbacks run inside this call.
     */
    fun show(activity: Activity) {
        runShow(null)
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            deliver(adUnitId, { callback.onAdLoaded(AppOpenAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}
