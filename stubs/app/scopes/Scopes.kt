// Declares kotlinx.coroutines' ContextScope, DispatchedTask and the main dispatcher holder under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.scopes

import app.coroutines.ExecutionContext
import kotlinx.coroutines.CoroutineScope

class ContextScope(@JvmField val context: ExecutionContext) : CoroutineScope {
    override val coroutineContext: ExecutionContext get() = context
}

interface DispatchedTask

object MainDispatcherHolder {
    @JvmField
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
