// Stands in for Unity Ads webview bridge SharedInstances (R8 static helper name) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.unity3d.services.core.webview.bridge

object SharedInstances {
    @JvmStatic
    fun UMBI2x7S(invocation: Invocation?) {
    }
}
