// Stand-in for the AppLovin SDK under the names R8 gave it (named only by the library copy ads/bridge/DispatchTask):
package com.applovin.impl.sdk.utils

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd

object m_2 {
    @JvmStatic
    fun AfshBl(listener: AppLovinAdViewEventListener?, ad: AppLovinAd?, view: AppLovinAdView?, code: AppLovinAdViewDisplayErrorCode?) {
    }
}
