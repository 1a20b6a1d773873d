/*
 * A Flow whose collect depends on mode. Mode 1 combines an array of flows, and mode 0 collects the
 * source through a ForwardingCollector. Any other mode, including 2 from the block constructor,
 * runs a suspend block as the flow body.
 */
package app.dispatch

import flowinternal.CombineBlock
import flowinternal.FlowScopeCoroutine
import flowinternal.SafeFlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import startup.UndispatchedStart
import transforms.ArrayTransform

internal class WrappedFlow(
    @JvmField val source: Any,
    @JvmField val mode: Int
) : Flow<Any?> {
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            1 -> {
                val arr = source as Array<Flow<Any?>>
                val arrayFactory = ArraySupplier(arr, 6)
                val transform = ArrayTransform(0, null)
                val block = CombineBlock(null, arrayFactory, transform, collector, arr)
                // The combine block starts undispatched in a FlowScopeCoroutine built on the
                // caller's continuation and context, and collect resumes once that scope
                // completes.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = FlowScopeCoroutine(continuation, continuation.context)
                    UndispatchedStart.startOrReturn(scope, scope, block)
                }
            }
            0 -> (source as Flow<Any?>).collect(ForwardingCollector(collector, 0))
            else -> {
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Releasing in finally runs even when the block throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
