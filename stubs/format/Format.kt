// Stands in for media3's Format (library code merged into app/core/CacheError, kind 5).
package format

class Format(builder: FormatBuilder) {
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val subsampleOffsetUs: Long = builder.subsampleOffsetUs
}
