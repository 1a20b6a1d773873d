// Stands in for ExoPlayer 2's ExtractorsFactory as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacyextractor

import android.net.Uri

interface LegacyExtractorsFactory {
    fun createExtractors(uri: Uri, responseHeaders: Map<*, *>?): Array<LegacyExtractor>
}
