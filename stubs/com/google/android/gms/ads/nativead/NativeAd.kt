// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: a native ad with a fixed headline and call to action, no icon and no media; a paid event when it is put in a NativeAdView.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class NativeAd internal constructor(val adUnitId: String) {
    /**
     * Fixed values, unlike the SDK, whose assets come from the served ad.
     */
    val headline: String? = "Ad"
    val body: String? = null
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent: MediaContent? = null
    val responseInfo: ResponseInfo = ResponseInfo()
    var destroyed = false
        private set
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    /** The ad is on screen (NativeAdView.setNativeAd): its impression, with a paid event as the full-screen ads. */
    internal fun recordImpression() {
        paidListener?.onPaidEvent(com.google.android.gms.ads.AdValue(com.google.android.gms.ads.StandInFullScreenAd.PAID_VALUE_MICROS, "USD"))
    }

    fun destroy() {
        destroyed = true
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
