// Stand-in for MyTracker SDK internals (named only by the library copies ads/bridge/DispatchTask and app/dispatch/SwitchingCallback):
package com.my.tracker.obfuscated

import android.content.Context

class t_2 {
    class b

    companion object {
        @JvmStatic
        fun UMBI2x7S(billingResult: com.android.billingclient.api.BillingResult, purchases: MutableList<com.android.billingclient.api.Purchase>?) {
        }

        @JvmStatic
        fun Zqdyt(purchases: List<*>?, key: String?, listener: b?, context: Context?) {
        }
    }
}
