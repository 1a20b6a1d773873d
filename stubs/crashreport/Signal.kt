// Stands in for Crashlytics' CrashlyticsReport...Execution.Signal (library code merged into app/core/CacheError).
package crashreport

class Signal(val name: String?, val code: String?, val address: Long?)
