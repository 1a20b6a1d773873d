// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): Crashlytics' ReportQueue.
package reporting

import com.google.android.gms.tasks.TaskCompletionSource
import reports.ReportTask
import java.util.concurrent.atomic.AtomicInteger

class ReportQueue(@JvmField val ratePerMinute: Double, @JvmField val base: Double) {
    @JvmField
    val counters = Counters()

    fun send(report: ReportTask, source: TaskCompletionSource<Any?>) {
    }

    fun retryStep(): Int = 0

    class Counters {
        @JvmField
        val pending = AtomicInteger()
    }
}
