// Stands in for AppLovin's obfuscated internal view class com.applovin.impl.a.a.b.a.c (its click handler); only the member the app's merged click class names.
package com.applovin.impl.a.a.b.a

import android.view.View

class c {
    companion object {
        @JvmStatic
        fun UMBI2x7S(target: c, view: View) {
        }
    }
}
