// Stands in for kotlinx.coroutines flow internals (library-only WrappedFlow kinds 0-1).
package app.dispatch

import kotlinx.coroutines.flow.FlowCollector

class ArraySupplier(@JvmField val flows: Array<*>, @JvmField val kind: Int) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

class ForwardingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
