// Stands in for InMobi's obfuscated view-click helper com.inmobi.media.s7; only the member the app's merged click class names.
package com.inmobi.media

import android.view.View

class s7 {
    companion object {
        @JvmStatic
        fun a(target: s7, view: View) {
        }
    }
}
