// Stands in for AppLovin SDK's R8-merged runnable under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.impl.sdk

class y0(private val kind: Int) : Runnable {
    override fun run() {
    }
}
