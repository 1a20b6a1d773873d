// Stands in for Facebook SDK FeatureManager.Feature under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.internal

enum class Q {
    CrashReport,
    ErrorReport,
    AnrReport
}
