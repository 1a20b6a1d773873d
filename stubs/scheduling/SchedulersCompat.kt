// Stand-in for WorkManager internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package scheduling

import androidx.work.PG2n47vw
import androidx.work.impl.WorkDatabase

/** Schedulers. */
object SchedulersCompat {
    const val TAG = "Schedulers"

    @JvmStatic
    fun schedule(configuration: PG2n47vw?, database: WorkDatabase?, schedulers: List<WorkSpec>) {
    }
}
