// Stand-in for the AppLovin SDK under the names R8 gave it (named only by the library copy ads/bridge/DispatchTask):
package com.applovin.impl.mediation.ads

import android.app.Activity

class MaxFullscreenAdImpl {
    companion object {
        @JvmStatic
        fun UMBI2x7S(ad: MaxFullscreenAdImpl?, placement: String?, customData: String?, activity: Activity?) {
        }
    }
}
