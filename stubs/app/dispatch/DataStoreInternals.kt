// Stands in for androidx.datastore SingleProcessDataStore internals (library-only kinds of MultiCallback/MultiFunction, MessageHandler, UpdateMessage).
package app.dispatch

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

abstract class State<T>

class DataState<T>(@JvmField val value: T) : State<T>()

class ReadFailureState<T>(@JvmField val error: Throwable) : State<T>()

object UninitializedState : State<Any?>()

class FinalState<T>(@JvmField val finalException: Throwable) : State<T>()

abstract class Message<T>

class ReadMessage<T>(@JvmField val lastState: State<T>?) : Message<T>()

abstract class SingleProcessStore {
    abstract val stateFlow: MutableStateFlow<State<*>>

    abstract fun readAndInit(continuation: Continuation<*>): Any?

    companion object {
        // This stub returns Unit and ignores the message, unlike androidx.datastore, which applies
        // the update's transform and writes the new data.
        @JvmStatic
        internal fun handleUpdate(owner: SingleProcessStore, message: UpdateMessage<*>, continuation: Continuation<*>): Any? = Unit
    }
}

abstract class FileDataStore {
    abstract val file: File
    abstract val downstream: MutableStateFlow<State<Any?>>

    companion object {
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()

        @JvmField
        val activeFilesLock = Any()
    }
}
