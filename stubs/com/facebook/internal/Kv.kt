// Stands in for a Facebook SDK feature-check task under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.internal

class Kv(callback: Any?, feature: Q)
