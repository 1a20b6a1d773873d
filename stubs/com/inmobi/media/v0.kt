// Stands in for InMobi SDK internals under the name R8 gave them (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo

object v0 {
    @JvmStatic
    fun a(info: AppSetIdInfo?) {
    }
}
