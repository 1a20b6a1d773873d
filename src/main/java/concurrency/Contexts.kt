package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's jobs run on. */
object Contexts {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
