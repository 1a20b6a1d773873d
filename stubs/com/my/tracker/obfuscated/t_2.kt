// Stand-in for MyTracker SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.my.tracker.obfuscated

import android.content.Context

class t_2 {
    class b

    companion object {
        @JvmStatic
        fun Zqdyt(purchases: List<*>?, key: String?, listener: b?, context: Context?) {
        }
    }
}
