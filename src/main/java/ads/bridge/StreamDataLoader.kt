/*
 * Reads an entire upstream source into a byte array that starts at 1024 bytes and doubles whenever
 * the bytes read fill it. The source's bytesRead counter is reset at each load and sets the offset
 * of each read. Each instance takes a fresh loadId from a shared counter.
 */
package ads.bridge

/**
 * Reads the whole upstream source into [buffer], doubling it whenever it fills up.
 */
class StreamDataLoader(
    upstream: datasource.DataSpec,
    val listener: datasource.DataListener
) : loader.DataLoader {

    var buffer: ByteArray?
    val loadId: Long
    val source = datasource.StatsDataSource(upstream)

    override fun cancelLoad() {}

    override fun load() {
        val ds = source.also {
            it.bytesRead = 0L
        }
        try {
            ds.open(listener)
            var n = 0
            while (n != -1) {
                var n2 = ds.bytesRead.toInt()
                if (buffer == null) {
                    buffer = ByteArray(1024)
                } else {
                    val current = buffer!!
                    // For example, once 1024 bytes are read the array grows to 2048, and once 2048
                    // are read it grows to 4096.
                    if (n2 == current.size) buffer = current.copyOf(current.size * 2)
                }
                n2 = ds.read(buffer!!, n2, buffer!!.size - n2)
                n = n2
            }
        } finally {
            // The source is closed even when open or read throws.
            datasource.DataSourceUtil.closeQuietly(ds)
        }
    }

    init {
        buffer = null
        loadId = AppConfig.loadIdCounter.getAndIncrement()
    }
}
