// Stands in for AppLovin MAX's native ad view (com.applovin.mediation.nativeAds.MaxNativeAdView): its outlined click handler only.
package com.applovin.mediation.nativeAds

import android.view.View

class MaxNativeAdView {
    companion object {
        @JvmStatic
        fun UMBI2x7S(ad: MaxNativeAd, view: View) {
        }
    }
}
