// Stand-in for InMobi SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

object InMobiSdk {
    @JvmStatic
    fun a(context: Context?, listener: SdkInitializationListener?, accountId: String?, consent: JSONObject?) {
    }
}
