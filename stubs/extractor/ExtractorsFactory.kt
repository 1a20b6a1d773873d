// Stands in for media3's ExtractorsFactory (library code merged into app/core/CacheError, kind 4).
package extractor

import android.net.Uri

interface ExtractorsFactory {
    fun createExtractors(uri: Uri, responseHeaders: Map<*, *>?): Array<Extractor>
}
