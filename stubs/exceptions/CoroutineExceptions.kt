// Stands in for kotlinx.coroutines handleCoroutineException under R8's name.
package exceptions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptions {
    fun handle(context: CoroutineContext, exception: Throwable) {
        // With no handler this throws, where kotlinx.coroutines passes the exception to its
        // uncaught-exception handling.
        context[CoroutineExceptionHandler]?.handleException(context, exception) ?: throw exception
    }
}
