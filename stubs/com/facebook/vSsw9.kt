// Stands in for Facebook SDK LoggingBehavior under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook

enum class vSsw9 {
    APP_EVENTS
}
