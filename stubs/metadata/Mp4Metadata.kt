// Stands in for emoji2's flatbuffer MetadataList (its __assign as resolve), under its shrunk name.
package metadata

import java.nio.ByteBuffer

class Mp4Metadata {
    var position: Int = 0
    var buffer: ByteBuffer? = null

    fun resolve(position: Int, buffer: ByteBuffer) {
        this.position = position
        this.buffer = buffer
    }
}
