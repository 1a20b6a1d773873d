// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): Facebook's CrashShieldHandler.
package safety

object CrashShield {
    @JvmStatic
    fun isBlocked(owner: Any): Boolean = false

    @JvmStatic
    fun handle(owner: Any, e: Throwable) {
    }
}
