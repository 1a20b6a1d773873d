// Stands in for Facebook SDK GraphRequest under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook

import android.os.Bundle

class o9mh1iU(accessToken: Any?, graphPath: String?, parameters: Bundle?, httpMethod: Hmh?, callback: Any?) {
    fun wyZfODK() {
    }
}
