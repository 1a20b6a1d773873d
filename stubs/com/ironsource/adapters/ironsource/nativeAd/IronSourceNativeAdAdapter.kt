// Stand-in for the IronSource SDK (named only by the library copy ads/bridge/DispatchTask):
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

class IronSourceNativeAdAdapter {
    companion object {
        @JvmStatic
        fun UMBI2x7S(adapter: IronSourceNativeAdAdapter?, config: JSONObject?, listener: NativeAdSmashListener?, placement: String?) {
        }
    }
}
