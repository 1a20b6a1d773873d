// Stand-in for an R8-outlined library log call (named only by the library part of app/ads/util/AdUtils).
package logging

object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
    }
}
