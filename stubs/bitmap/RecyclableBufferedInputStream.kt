// Stands in for Glide's RecyclableBufferedInputStream (library code merged into app/core/CacheError, kind 9).
package bitmap

import java.io.BufferedInputStream
import java.io.InputStream

class RecyclableBufferedInputStream(input: InputStream) : BufferedInputStream(input) {
    var markLimit: Int
        get() = marklimit
        set(value) { marklimit = value }
    val buffer: ByteArray
        get() = buf
}
