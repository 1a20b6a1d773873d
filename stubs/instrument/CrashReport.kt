// Stands in for the Facebook SDK's InstrumentData (built from a throwable and saved), under a shrunk name.
package instrument

class CrashReport(val error: Throwable?, val type: ReportType) {
    fun submit() {
    }
}
