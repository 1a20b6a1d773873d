// Stands in for ExoPlayer 2's ExtractorInput as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacyextractor

interface LegacyExtractorInput {
    val position: Long
}
