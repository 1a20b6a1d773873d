// Stands in for ExoPlayer 2's Extractor as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacyextractor

interface LegacyExtractor {
    fun sniff(input: LegacyExtractorInput): Boolean
    fun init(output: LegacyExtractorOutput?)
    fun seek(position: Long, timeUs: Long)
    fun release()
}
