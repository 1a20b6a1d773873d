// Stands in for media3's Extractor (library code merged into app/core/CacheError, kind 4).
package extractor

interface Extractor {
    fun sniff(input: ExtractorInput): Boolean
    fun init(output: ExtractorOutput?)
    fun seek(position: Long, timeUs: Long)
    fun release()
    fun getUnderlyingImplementation(): Extractor = this
}
