// Points R8's names for kotlin.coroutines types at the real ones (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.coroutines

typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
typealias ContinuationRef = kotlin.coroutines.Continuation<*>
typealias ExecutionContext = kotlin.coroutines.CoroutineContext
