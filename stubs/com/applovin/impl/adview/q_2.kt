// Stand-in for the AppLovin SDK under the names R8 gave it (named only by the library copy ads/bridge/DispatchTask):
package com.applovin.impl.adview

import android.content.Context
import android.view.ViewGroup
import com.applovin.adview.AppLovinFullscreenAdViewObserver

class q_2 {
    companion object {
        @JvmStatic
        fun UMBI2x7S(controller: q_2?, context: Context?, observer: AppLovinFullscreenAdViewObserver?, container: ViewGroup?) {
        }
    }
}
