// Stands in for Crashlytics' CrashlyticsReportJsonTransform under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package json

import common.Report

object ReportJson {
    @JvmField
    val ENCODER: Encoder = Encoder()

    class Encoder {
        fun toJson(report: Report): String = ""
    }
}
