// Stands in for media3's ParsableByteArray (library code merged into app/core/CacheError, kind 5).
package util

class ParsableByteArray(@JvmField val data: ByteArray) {
    @JvmField var readPosition = 0
    @JvmField var limit = data.size
}
