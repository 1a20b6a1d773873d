// Stands in for kotlin-reflect's class mapping cache (MultiCallback kind 29+).
package cache

object ClassCache {
    @JvmField
    val knownClasses: Map<Any?, Any?> = HashMap()
}
