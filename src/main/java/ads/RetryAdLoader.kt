/*
 * Completes one ad load for a RewardedAdCache. A filled ad from the shared Ref joins the cache's
 * priority-sorted list, and the one-shot onLoaded callback gets the result. A filled load resets
 * the retry state, while a miss schedules another prefill after an exponential backoff.
 */
package ads

import app.AppComponents
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetryAdLoader(
    val cache: RewardedAdCache,
    val state: Ref.ObjectRef<CachedAd?>
) {
    fun onLoadFinished() {
        cache.loading--
        state.element?.let {
            synchronized(cache.ads) {
                cache.ads.add(it)
                if (cache.ads.size > 1) {
                    // Ads stay in descending priority, so availableAd hands out the highest one
                    // first.
                    cache.ads.sortWith(compareByDescending { ad -> ad.priority })
                }
            }
        }

        cache.onLoaded?.invoke(state.element)
        cache.onLoaded = null

        if (state.element != null) {
            cache.retryCount = 0
            cache.loadJob?.cancel(null)
            cache.loadJob = null
        }
        else {
            cache.retryCount++
            val delayMs = (Math.pow(2.0, cache.retryCount.toDouble()) * 1000).toLong()
            // retryCount 1 waits 2^1·1000 = 2000 ms, 2 waits 4000 ms and 3 waits 8000 ms; the job
            // is kept so a later filled load can cancel it.
            cache.loadJob = AppComponents.scope().launch(block = retryLoad(delayMs, cache))
        }
    }
}

private fun AppComponents.scope() = appScope()

/** Waits [delayMs], then loads the cache again. */
fun retryLoad(delayMs: Long, cache: RewardedAdCache): suspend CoroutineScope.() -> Unit = {
    delay(delayMs)
    withContext(Dispatchers.Main) { AdManager.prefill(cache) }
}
