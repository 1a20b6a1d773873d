// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the native ad loader: loadAd() delivers one native ad to the forNativeAd listener (or fails, as the full-screen loads do).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        StandInFullScreenAd.deliver(adUnitId, {
            nativeListener?.onNativeAdLoaded(NativeAd(adUnitId))
            adListener?.onAdLoaded()
        }, { error -> adListener?.onAdFailedToLoad(error) })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }
        /**
         * Options are ignored here; the real AdLoader applies them to the loaded ad.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun build(): AdLoader = AdLoader(adUnitId, nativeListener, adListener)
    }
}
