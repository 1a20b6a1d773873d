// Stands in for the Facebook SDK's R8-merged instrument-report callbacks under their renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package reports

class ReportCallbacks(@JvmField val kind: Int)
