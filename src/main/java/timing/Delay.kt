package timing

/** kotlinx.coroutines' `delay` under the name the suggestion loader calls. */
object Delay {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
