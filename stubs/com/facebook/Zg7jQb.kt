// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copies ads/bridge/DispatchTask and app/dispatch/SwitchingCallback):
package com.facebook

import android.content.Context

/** FacebookSdk. */
object Zg7jQb {
    @JvmField
    var b9jC: Boolean = false

    @JvmField
    var cxCIhoS: Boolean = false

    @JvmField
    var aASyOcI: Boolean = false

    /**
     * Runs tasks inline, unlike the SDK's pool.
     */
    @JvmStatic
    fun vrWfHO48(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }

    @JvmStatic
    fun Zqdyt(): String = ""

    @JvmStatic
    fun RA(behavior: vSsw9): Boolean = false

    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun UMBI2x7S(): Context = context
}
