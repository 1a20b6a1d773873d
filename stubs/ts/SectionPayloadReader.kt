// Stands in for media3's TS SectionPayloadReader (library code merged into app/core/CacheError, kind 5).
package ts

import extractor.ExtractorOutput
import util.ParsableByteArray
import util.TimestampAdjuster

interface SectionPayloadReader {
    fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator)
    fun consume(data: ParsableByteArray)
}
