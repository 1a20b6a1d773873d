// Stands in for Unity Ads InMemoryTokenStorage (R8 static helper name) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.unity3d.services.ads.token

object InMemoryTokenStorage {
    @JvmStatic
    fun UMBI2x7S(token: String?) {
    }
}
