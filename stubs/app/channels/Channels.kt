// Declares kotlinx.coroutines' BufferedChannel, ConflatedBufferedChannel and Channel.BUFFERED's capacity under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): their constructors.
package app.channels

open class BufferedChannel(@JvmField val capacity: Int, @JvmField val onUndeliveredElement: ((Any?) -> Unit)?)

class ConflatedBufferedChannel(capacity: Int, @JvmField val onBufferOverflow: Int, onUndeliveredElement: ((Any?) -> Unit)?) :
    BufferedChannel(capacity, onUndeliveredElement)

object ChannelDefaults {
    /**
     * Fixed here. The real default capacity is read from a system property.
     */
    const val DEFAULT_CAPACITY = 64
}
