// Points R8's names for kotlinx.coroutines types in app.search.listeners at the real ones (library code in app.search.listeners.CommonUtils, which no path of the app reaches; Job is in Job.kt).
package app.search.listeners

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CompletionHandler = kotlinx.coroutines.CompletionHandler
typealias DisposableHandle = kotlinx.coroutines.DisposableHandle

/** kotlinx.coroutines' JobImpl(parent), as Job(parent). */
fun JobImpl(parent: Job?): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.Job(parent)

/** The scope's context, under the getter name the merged code calls. */
fun CoroutineScope.getCoroutineContext(): kotlin.coroutines.CoroutineContext = coroutineContext
