package concurrency

import app.AppComponents
import kotlinx.coroutines.CoroutineScope

/** The app-wide coroutine scope. */
object Scopes {
    @JvmStatic
    fun obtain(): CoroutineScope = AppComponents.appScope()
}
