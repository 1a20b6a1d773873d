// Stands in for InMobi's obfuscated view-click helper com.inmobi.media.r4; only the member the app's merged click class names.
package com.inmobi.media

import android.view.View

class r4 {
    companion object {
        @JvmStatic
        fun a(target: r4, view: View) {
        }
    }
}
