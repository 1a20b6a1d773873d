// Stand-in for datatransport internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package remote

import transport.TransportEvent

/** TransportBackend. */
interface RemoteBackend {
    fun decorate(event: TransportEvent?): Any?
}
