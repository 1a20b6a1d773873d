// Stands in for Glide's engine Resource (library code merged into app/core/CacheError).
package engine

interface Resource {
    fun get(): Any?
}
