// Stand-in for Media3 internals under the names R8 gave them (named only by the library copy ads/bridge/StreamDataLoader,
// which is SingleSampleMediaPeriod.SourceLoadable): a data source that counts the bytes read.
package datasource

open class StatsDataSource(val upstream: DataSpec) {
    var bytesRead: Long = 0L

    open fun open(spec: DataListener): Long = -1L

    /**
     * Always end of input, and bytesRead stays 0; media3 reads upstream.
     */
    open fun read(buffer: ByteArray, offset: Int, length: Int): Int = -1
}
