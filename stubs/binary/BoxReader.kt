// Stands in for emoji2's MetadataListReader.ByteBufferReader (private there), under its shrunk name.
package binary

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BoxReader(offset: Int, val buffer: ByteBuffer) {
    init {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    fun skip(count: Int) {
        buffer.position(buffer.position() + count)
    }

    fun readUnsignedInt(): Long = buffer.int.toLong() and 0xffffffffL
}
