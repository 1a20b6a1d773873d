// Stand-in for Media3 internals under the names R8 gave them (named only by the library copy ads/bridge/StreamDataLoader,
// which is SingleSampleMediaPeriod.SourceLoadable): LoadEventInfo's id counter.
package ads.bridge

import java.util.concurrent.atomic.AtomicLong

object AppConfig {
    @JvmField
    val loadIdCounter = AtomicLong()
}
