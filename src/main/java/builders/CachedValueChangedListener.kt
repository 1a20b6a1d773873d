package builders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The coroutine builder the search loaders call (kotlinx.coroutines' `launch`). */
object CachedValueChangedListener {
    /**
     * The given context is added to the scope's own context.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)
}
