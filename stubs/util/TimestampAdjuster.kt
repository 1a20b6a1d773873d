// Stands in for media3's TimestampAdjuster (library code merged into app/core/CacheError, kind 5).
package util

class TimestampAdjuster(private val firstSampleTimestampUs: Long) {
    @JvmField var lastUnadjustedUs: Long = -9223372036854775807L
    @JvmField var offsetUs: Long = -9223372036854775807L
    fun getFirstSampleTimestampUs(): Long = firstSampleTimestampUs
    fun getTimestampOffsetUs(): Long = offsetUs
}
