// Stands in for Facebook SDK FeatureManager static helper under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.internal

object Zg7jQb {
    @JvmStatic
    fun vrWfHO48(task: Kv) {
    }
}
