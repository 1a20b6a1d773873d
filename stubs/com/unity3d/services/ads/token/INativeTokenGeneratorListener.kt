// Stands in for Unity Ads INativeTokenGeneratorListener (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.unity3d.services.ads.token

interface INativeTokenGeneratorListener {
    fun onReady(token: String?)
}
