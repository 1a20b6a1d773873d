// Stand-in for datatransport internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package dispatch

import java.util.logging.Logger

/** DefaultScheduler. */
class EventScheduler(@JvmField val backendRegistry: Map<String?, Any>, @JvmField val guard: Any) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}
