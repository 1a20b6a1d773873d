// Stand-in for Vungle SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.eGYoV
import java.io.File

class Kmh {
    companion object {
        @JvmStatic
        fun Zqdyt(file: File?, loader: Kmh?, downloader: eGYoV?, request: qIC?) {
        }
    }
}
