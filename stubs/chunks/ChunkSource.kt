// Stands in for a chunk source of an SDK (library code merged into app/core/CacheError, kind 19); no members are used.
package chunks

class ChunkSource
