// Stand-in for InMobi SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

object kd {
    @JvmStatic
    fun b(controller: e_2?, config: AdConfig?, listener: ld?, logger: d5?) {
    }
}
