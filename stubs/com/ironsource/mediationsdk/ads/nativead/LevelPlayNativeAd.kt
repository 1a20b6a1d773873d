// Stand-in for the IronSource SDK (named only by the library copy ads/bridge/DispatchTask):
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    @JvmField
    var DZlpwdO: AdapterNativeAdData? = null

    @JvmField
    var l: AdapterNativeAdViewBinder? = null

    @JvmField
    var vrWfHO48: Listener? = null

    interface Listener {
        fun onAdLoaded(ad: LevelPlayNativeAd, info: AdInfo?)
    }
}
