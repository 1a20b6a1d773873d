// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package com.facebook

import android.content.Context

/** FacebookSdk. */
object Zg7jQb {
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun UMBI2x7S(): Context = context
}
