// Stand-in for the AppLovin SDK under the names R8 gave it (named only by the library copy ads/bridge/DispatchTask):
package com.applovin.exoplayer2.a

/** A merged lambda (here: the datatransport critical section). */
class UfbkE(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
