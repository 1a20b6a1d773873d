// Stands in for the Facebook SDK's InstrumentData.Type, under a shrunk name.
package instrument

enum class ReportType { CrashShield }
