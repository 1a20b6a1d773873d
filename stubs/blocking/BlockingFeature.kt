// Stands in for the Facebook SDK's blocking feature under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package blocking

import java.util.concurrent.atomic.AtomicBoolean

object BlockingFeature {
    @JvmField
    val enabled: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun refresh() {
    }
}
