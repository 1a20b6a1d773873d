// Stands in for InMobi's obfuscated view-click helper com.inmobi.media.g9; only the member the app's merged click class names.
package com.inmobi.media

import android.view.View

class g9 {
    companion object {
        @JvmStatic
        fun a(target: g9, view: View) {
        }
    }
}
