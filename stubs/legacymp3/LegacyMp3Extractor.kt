// Stands in for ExoPlayer 2's Mp3Extractor as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacymp3

import legacyextractor.LegacyExtractor

abstract class LegacyMp3Extractor : LegacyExtractor {
    @JvmField var disableSeeking = false
}
