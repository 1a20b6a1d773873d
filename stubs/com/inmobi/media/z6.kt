// Stand-in for InMobi SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.inmobi.media

import android.content.Context

class z6 {
    companion object {
        @JvmStatic
        fun a(owner: z6?, context: Context?, url: String?, listener: r6?) {
        }
    }
}
