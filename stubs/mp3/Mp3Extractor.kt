// Stands in for media3's Mp3Extractor (library code merged into app/core/CacheError, kind 4): the seeking switch.
package mp3

import extractor.Extractor

abstract class Mp3Extractor : Extractor {
    @JvmField var disableSeeking = false
}
