// Stands in for ExoPlayer 2's Assertions as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacyassertions

object LegacyAssertions {
    @JvmStatic fun checkState(expression: Boolean) { check(expression) }
}
