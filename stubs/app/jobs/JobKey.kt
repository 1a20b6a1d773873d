// Points R8's name for kotlinx.coroutines' Job.Key at the real key (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.jobs

object JobKey {
    @JvmField
    val KEY: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}
