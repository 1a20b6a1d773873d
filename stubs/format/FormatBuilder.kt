// Stands in for media3's Format.Builder (library code merged into app/core/CacheError, kind 5).
package format

class FormatBuilder() {
    @JvmField var sampleMimeType: String? = null
    @JvmField var subsampleOffsetUs: Long = Long.MAX_VALUE

    constructor(format: Format) : this() {
        sampleMimeType = format.sampleMimeType
        subsampleOffsetUs = format.subsampleOffsetUs
    }
}
