// Stands in for a kotlinx.coroutines value check under R8's name (library-only code).
package checks

object DiscardingContinuation {
    fun checkValue(value: Any?) {}
}
