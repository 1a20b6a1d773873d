// Stands in for media3's TrackOutput (library code merged into app/core/CacheError, kind 5).
package extractor

import format.Format
import util.ParsableByteArray

interface TrackOutput {
    fun format(format: Format)
    fun sampleData(length: Int, data: ParsableByteArray)
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
