// Declares Media3's TrackOutput under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members CeaUtil's copy uses.
package app.extractor

import app.media.ParsableBytes

interface TrackOutput {
    fun sampleData(length: Int, data: ParsableBytes)
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
