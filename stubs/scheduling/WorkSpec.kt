// Stand-in for WorkManager internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package scheduling

/** A Scheduler. */
interface WorkSpec {
    fun cancel(workSpecId: String)
}
