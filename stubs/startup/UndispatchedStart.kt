// Stands in for kotlinx.coroutines startUndispatchedOrReturn (library-only WrappedFlow kind 1).
package startup

import flowinternal.CombineBlock
import flowinternal.FlowScopeCoroutine

object UndispatchedStart {
    /**
     * Returns Unit without running block, unlike kotlinx.coroutines, which runs it and returns its
     * result.
     */
    fun startOrReturn(scope: FlowScopeCoroutine, receiver: FlowScopeCoroutine, block: CombineBlock): Any? = Unit
}
