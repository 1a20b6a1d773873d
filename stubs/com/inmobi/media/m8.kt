// Stands in for InMobi's obfuscated ad view helper com.inmobi.media.m8 (a click handler of its ad views); only the member the app's merged click class names.
package com.inmobi.media

import android.view.View

class m8 {
    companion object {
        @JvmStatic
        fun a(target: m8?, data: a8?, view: View?) {
        }
    }
}
