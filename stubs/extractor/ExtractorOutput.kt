// Stands in for media3's ExtractorOutput (library code merged into app/core/CacheError).
package extractor

interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput
}
