// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (internal to the stdlib) for library-only app.dispatch.MessageHandler.
package coroutineimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class SuspendBlock(@JvmField val arity: Int, @JvmField val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<*>

    abstract fun invokeSuspend(resumeValue: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // The stdlib resumes completion with the outcome of invokeSuspend; this stub drops that
        // outcome.
        invokeSuspend(result)
    }
}
