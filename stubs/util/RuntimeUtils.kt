// Stands in for a library error-description helper under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package util

object RuntimeUtils {
    @JvmStatic
    fun describeError(throwable: Throwable?) {
    }
}
