// Stands in for a chunk input of an SDK (library code merged into app/core/CacheError, kind 19).
package chunks

interface ChunkInput {
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
    fun close()
}
