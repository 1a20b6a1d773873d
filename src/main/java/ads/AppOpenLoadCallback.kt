/*
 * Turns an app-open load result into the value of a pending CompletableDeferred: null on failure,
 * or a cached ad tagged with the entry's placement on success.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CompletableDeferred

class AppOpenLoadCallback(
    private val deferred: CompletableDeferred<CachedAd?>,
    private val entry: AdEntry
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        deferred.complete(null)
    }

    /**
     * The cache tag is always the full-page cache.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        (CachedAd(
            RewardedAdCache.fullPage,
            entry.placement,
            ad
        )).also { deferred.complete(it) }
    }
}
