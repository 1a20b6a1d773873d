// Declares Media3's ParsableByteArray under R8's name and points MediaLog at Media3's Log (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members CeaUtil's copy uses.
package app.media

typealias MediaLog = androidx.media3.common.util.Log

abstract class ParsableBytes {
    abstract val limit: Int
    abstract val position: Int
    abstract fun setPosition(position: Int)
    abstract fun readUnsignedByte(): Int
    abstract fun readUnsignedShort(): Int
    abstract fun readInt(): Int
    abstract fun skipBytes(count: Int)
}
