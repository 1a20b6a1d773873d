// Points R8's name for kotlinx.coroutines' SupervisorJob() at the real one (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.supervisor

object SupervisorJobs {
    @JvmStatic
    fun create(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
}
