// Stands in for the Facebook SDK's ExceptionAnalyzer (execute), under its shrunk name.
package com.facebook

object dGt {
    @JvmStatic
    fun YO2QjHd(e: Throwable?) {
    }
}
