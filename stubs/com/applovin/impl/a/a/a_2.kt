// Stands in for AppLovin's obfuscated internal view class com.applovin.impl.a.a.a (its click handler); only the member the app's merged click class names.
package com.applovin.impl.a.a

import android.view.View

class a_2 {
    companion object {
        @JvmStatic
        fun vrWfHO48(target: a_2, view: View) {
        }
    }
}
