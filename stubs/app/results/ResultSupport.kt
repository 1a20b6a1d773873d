// Declares kotlin's Result.exceptionOrNull on a boxed result under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.results

object ResultSupport {
    @JvmStatic
    fun exceptionOrNull(value: Any): Throwable? = (value as? Result<*>)?.exceptionOrNull()
}
