/*
 * Carries one update: the transform, the state it started from, the caller's context, and an ack
 * read as a CompletableValue.
 */
package app.dispatch

import corelib.CompletableValue
import corelib.CompletableValueImpl
import kotlin.coroutines.CoroutineContext

internal class UpdateMessage<T>(
    @JvmField val callback: suspend (T) -> T,
    ack: CompletableValueImpl<T>,
    @JvmField val state: State<T>,
    @JvmField val callerContext: CoroutineContext
) : Message<T>() {
    @JvmField
    val ack: CompletableValue<T> = ack
}
