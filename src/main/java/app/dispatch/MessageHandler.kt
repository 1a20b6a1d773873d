/*
 * Runs one store message as a suspendable state machine. invoke builds a fresh handler holding the
 * message and starts it. A read message loads the store's data unless that data is already
 * present, and an update message goes to SingleProcessStore.handleUpdate. The label records which
 * call suspended, so a resume finishes without repeating that call.
 */
package app.dispatch

import coroutineimpl.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class MessageHandler(
    @JvmField val owner: SingleProcessStore,
    completion: Continuation<*>
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Message<*>, p2 as Continuation<*>) as MessageHandler).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val handler = MessageHandler(owner, completion)
        handler.result = value
        return handler
    }

    override fun invokeSuspend(resumeValue: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.facebook.appevents.vD.D2kLTG(resumeValue)
                val d = this.result as Message<*>

                // label is set before the call that may suspend, so a resume lands in the 1 or 2
                // branch and simply returns Unit.
                if (d is ReadMessage<*>) {
                    label = 1
                    val value = owner.stateFlow.value as State<*>
                    val l = when {
                        value is DataState<*> -> Unit
                        // A failed read is retried only when the failure is the same state object
                        // the message recorded; a different failure object leaves the state as it
                        // is.
                        value is ReadFailureState<*> -> if (value !== d.lastState) Unit else owner.readAndInit(this)
                        value == UninitializedState -> owner.readAndInit(this)
                        value is FinalState<*> -> throw IllegalStateException("Can't read in final state.")
                        else -> Unit
                    }

                    if (l === suspended) return suspended
                } else if (d is UpdateMessage<*>) {
                    label = 2
                    if (SingleProcessStore.handleUpdate(owner, d, this) === suspended) return suspended
                }
            }

            1, 2 -> com.facebook.appevents.vD.D2kLTG(resumeValue)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
