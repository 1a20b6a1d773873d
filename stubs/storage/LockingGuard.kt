// Stand-in for datatransport internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package storage

/** SynchronizationGuard. */
interface LockingGuard {
    fun runLocked(task: Runnable)
}
