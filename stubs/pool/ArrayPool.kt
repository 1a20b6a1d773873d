// Stands in for Glide's ArrayPool (library code merged into app/core/CacheError); no members are used.
package pool

interface ArrayPool
