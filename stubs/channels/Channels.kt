// Stands in for kotlinx.coroutines channel internals under R8's names (library-only DispatchCallback kinds 0, 5).
package channels

interface MessageChannel {
    fun close(cause: Throwable?): Boolean
    fun tryReceive(): Any?
}

object FailedResult

object ChannelMarkers {
    @JvmField
    val SENTINEL = Any()
}

abstract class BufferedMessageChannel {
    abstract val undeliveredHandler: ((Any?) -> Unit)?
}
