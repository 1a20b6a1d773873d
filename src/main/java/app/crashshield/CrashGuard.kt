/*
 * Records each object whose code threw while the guard is enabled, so callers can later ask
 * whether a given object has crashed, and sends a crash report when the mZETrkpq check passes.
 */
package app.crashshield

import com.facebook.mZETrkpq
import instrument.CrashReport
import instrument.ReportType
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.dGt

object CrashGuard {
    @JvmField
    var enabled: Boolean = false

    // Weakly held, so tracked objects can still be collected
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun handleThrowable(receiver: Any, e: Throwable?) {
        if (!enabled) return
        // The receiver is stored before the report check, so isCrashing becomes true even when no
        // report is sent.
        trackedObjects.add(receiver)
        if (mZETrkpq.vrWfHO48()) {
            dGt.YO2QjHd(e)
            CrashReport(e, ReportType.CrashShield).submit()
        }
    }

    @JvmStatic
    fun isCrashing(obj: Any): Boolean = obj in trackedObjects
}
