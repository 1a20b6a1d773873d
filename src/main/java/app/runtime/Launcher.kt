package app.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** [async.Launcher] for a coroutine body written as a Java SuspendLambda (app.startup.DelayedInit). */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, mask: Int): Job {
        // At runtime a suspend CoroutineScope lambda is a Function2 of scope and continuation, so
        // the cast checks nothing more.
        @Suppress("UNCHECKED_CAST")
        return async.Launcher.launch(scope, context, block as suspend CoroutineScope.() -> Unit, mask)
    }
}
