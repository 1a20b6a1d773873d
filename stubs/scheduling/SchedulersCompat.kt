// Stand-in for WorkManager internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package scheduling

import androidx.work.Configuration
import androidx.work.impl.WorkDatabase

/** Schedulers. */
object SchedulersCompat {
    const val TAG = "Schedulers"

    /**
     * Does nothing here. WorkManager's version passes the eligible work specs to the given
     * schedulers.
     */
    @JvmStatic
    fun schedule(configuration: Configuration?, database: WorkDatabase?, schedulers: List<WorkSpec>) {
    }
}
