package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** `scope.launch(block = block)` as the album page calls it (named arguments); forwards to [async.Launcher]. */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        async.Launcher.launch(scope, null, block, 1)
}
