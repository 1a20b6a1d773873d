package async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** `scope.launch(context, block = block)` as the compiled code calls it; [mask] marks which arguments were defaulted. */
object Launcher {
    /**
     * Bit 1 of mask means no context was passed. Then, as with a null context, the coroutine runs
     * in the scope's own context.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
