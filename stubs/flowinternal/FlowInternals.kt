// Stands in for kotlinx.coroutines flow internals (library-only WrappedFlow).
package flowinternal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class CombineBlock(
    @JvmField val completion: Continuation<*>?,
    @JvmField val arrayFactory: () -> Array<Any?>,
    @JvmField val transform: Any?,
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val flows: Array<*>,
)

class FlowScopeCoroutine(@JvmField val uCont: Continuation<*>, @JvmField val context: CoroutineContext)

class SafeFlowCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    /**
     * This stub forwards straight on, while kotlinx's SafeCollector first checks that emit runs in
     * collectContext.
     */
    override suspend fun emit(value: Any?) = collector.emit(value)

    fun releaseIntercepted() {}
}
