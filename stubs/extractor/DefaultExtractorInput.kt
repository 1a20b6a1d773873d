// Stands in for media3's DefaultExtractorInput (library code merged into app/core/CacheError, kind 4).
package extractor

import datareader.DataReader

class DefaultExtractorInput(reader: DataReader?, override val position: Long, length: Long) : ExtractorInput {
    @JvmField var readPosition: Long = position
    @JvmField var peekBufferPosition = 0
}
