// Stands in for media3's ExtractorInput (library code merged into app/core/CacheError, kind 4).
package extractor

interface ExtractorInput {
    val position: Long
}
