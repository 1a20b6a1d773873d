// Stands in for Facebook SDK FeatureManager.Callback under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.internal

interface jx9hIF {
    fun vrWfHO48(enabled: Boolean)
}
