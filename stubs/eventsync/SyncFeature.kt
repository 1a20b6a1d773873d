// Stands in for the Facebook SDK's event-sync feature under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package eventsync

import java.util.concurrent.atomic.AtomicBoolean

object SyncFeature {
    @JvmField
    val enabled: AtomicBoolean = AtomicBoolean(false)
}
