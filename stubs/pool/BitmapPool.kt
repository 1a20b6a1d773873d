// Stands in for Glide's BitmapPool (library code merged into app/core/CacheError); no members are used.
package pool

interface BitmapPool
