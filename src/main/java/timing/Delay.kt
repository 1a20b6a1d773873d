package timing

/** kotlinx.coroutines' `delay` under the name the suggestion loader and the startup jobs call. */
object Delay {
    /**
     * Cancellable: throws CancellationException if the calling coroutine is cancelled while
     * waiting.
     */
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
