// Stands in for media3's Assertions (library code merged into app/core/CacheError).
package assertions

object Assertions {
    @JvmStatic fun checkState(expression: Boolean) { check(expression) }
    @JvmStatic fun <T> checkStateNotNull(reference: T?): T = checkNotNull(reference)
}
