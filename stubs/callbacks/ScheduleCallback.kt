// Stand-in for datatransport internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package callbacks

/** TransportScheduleCallback. */
interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
