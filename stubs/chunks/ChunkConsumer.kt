// Stands in for a chunk reader interface of an SDK (library code merged into app/core/CacheError, kind 19).
package chunks

interface ChunkConsumer {
    fun readChunk(length: Int, inputStream: ChunkInput)
}
