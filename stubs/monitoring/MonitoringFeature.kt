// Stands in for the Facebook SDK's monitoring feature (MetadataIndexer-like) under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package monitoring

object MonitoringFeature {
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun start() {
    }
}
