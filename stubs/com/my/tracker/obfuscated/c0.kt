// Stand-in for MyTracker SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.my.tracker.obfuscated

import android.content.Context

object c0 {
    @JvmStatic
    fun UMBI2x7S(context: Context?, first: a1?, second: p_2?, third: w0?) {
    }
}
