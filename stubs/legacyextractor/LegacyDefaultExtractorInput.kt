// Stands in for ExoPlayer 2's DefaultExtractorInput as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacyextractor

import upstream.DataSource

class LegacyDefaultExtractorInput(source: DataSource?, override val position: Long, length: Long) : LegacyExtractorInput {
    @JvmField var readPosition: Long = position
    @JvmField var peekBufferPosition = 0
}
