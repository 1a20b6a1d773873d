// Points R8's names for kotlinx.coroutines' JobImpl and CoroutineScope.coroutineContext in app.search.listeners at the real ones (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.search.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** kotlinx.coroutines' JobImpl(parent), as Job(parent). */
fun JobImpl(parent: Job?): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.Job(parent)

/** The scope's context, under the getter name the merged code calls. */
fun CoroutineScope.getCoroutineContext(): kotlin.coroutines.CoroutineContext = coroutineContext
