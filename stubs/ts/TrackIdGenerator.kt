// Stands in for media3's TsPayloadReader.TrackIdGenerator (library code merged into app/core/CacheError, kind 5).
package ts

class TrackIdGenerator(private val firstTrackId: Int, private val increment: Int) {
    private var trackId = Int.MIN_VALUE
    fun generateNewId() { trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + increment }
    /**
     * Gives Int.MIN_VALUE before generateNewId, where media3 throws IllegalStateException.
     */
    fun getTrackId(): Int = trackId
}
