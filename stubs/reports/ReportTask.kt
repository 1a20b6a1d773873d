// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): Crashlytics' report with its id.
package reports

class ReportTask(@JvmField val reportId: String)
