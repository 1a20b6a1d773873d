/*
 * Keeps per-type ad caches topped up from lists of ad units and hands cached ads to callers.
 * requestAd and loadFromCache take a ready ad when one exists, then call fillCache. fillCache
 * drops stale or flagged ads and compares what remains, plus pending loads, with the configured
 * count. When the cache is short, it launches one coroutine that tries the units in order. Each
 * load helper turns the SDK callback into a suspended result through a CompletableDeferred. A
 * cache holds at most one waiting callback in onLoaded, and a newer one displaces it, answering
 * the old one with null.
 */
package ads

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.music.player.mega.Mega
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdManager {
    fun newAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * This tops up with no reserve and no caller. The persist flag lets a rewarded cache with no
     * configuration fall back to the interstitial cache.
     */
    fun prefill(c: RewardedAdCache) {
        fillCache(c, 0, true, null)
    }

    /**
     * A cached ad goes to the caller at once, and min 1 then lets the refill go one past the
     * count. With nothing cached, the callback goes to fillCache to wait for a load.
     */
    fun loadFromCache(c: RewardedAdCache, cb: (CachedAd?) -> Unit) {
        val ad = c.takeCachedAd()
        if (ad != null) {
            cb(ad)
            fillCache(c, 1, false, null)
        } else {
            fillCache(c, 0, false, cb)
        }
    }

    fun preloadAll(vararg items: AdRequestItem) {
        items.forEach {
            if (it.isReady()) prefill(it.cache)
        }
    }

    /**
     * Items that are not ready answer null at once and leave the cache untouched.
     */
    fun requestAd(item: AdRequestItem, cb: (CachedAd?) -> Unit) {
        if (!item.isReady()) {
            cb(null)
            return
        }
        loadFromCache(item.cache, cb)
    }

    fun fillCache(
        c: RewardedAdCache,
        min: Int,
        persist: Boolean,
        cb: ((CachedAd?) -> Unit)?
    ) {
        // loadCached supplies the count and the ordered entries. With none, a persisting rewarded
        // cache retries as the interstitial cache, and otherwise the callback, if any, gets null.
        val entry = c.loadCached() ?: run {
            if (persist && c.adType == RewardedAdCache.rewarded.adType) {
                fillCache(AppComponents.interstitialCache(), min, true, cb)
            } else cb?.invoke(null)
            return
        }

        val pending = c.pendingLoads
        val activeCount: Int
        // Pruning holds the list's lock. The absolute difference also discards ads stamped over an
        // hour in the future.
        synchronized(c.ads) {
            val it = c.ads.iterator()
            while (it.hasNext()) {
                val ad = it.next()
                // Keep only unflagged ads loaded within the last hour
                val fresh = !ad.showing && abs(System.currentTimeMillis() - ad.loadTime) < 3600000L
                if (!fresh) it.remove()
            }
            activeCount = c.ads.size
        }

        // A missing configuration here counts as zero.
        val remoteCount = c.loadCached()?.count ?: 0

        // The load is skipped when held ads plus pending ads minus min reach the count. With count
        // 2, one held ad, nothing pending and min 0, the test is 2 <= 1, so a load starts. With
        // count 1 and one held ad, the test is 1 <= 1, so nothing loads unless min is 1.
        if (remoteCount <= pending + activeCount - min) {
            // Even when nothing loads, a caller's callback is parked, and any earlier waiter is
            // answered with null.
            if (cb != null) {
                c.onLoaded?.invoke(null)
                c.onLoaded = cb
            }
            return
        }

        if (!persist && cb != null) {
            c.onLoaded?.invoke(null)
            c.onLoaded = cb
        }
        // The pending count rises before the launch, so calls made while this load runs count it
        // toward the target.
        c.pendingLoads++
        AppComponents.mainScope().launch {
            var result: CachedAd? = null
            for (adEntry in entry.entries) {
                // The loader is chosen by matching adType against each known cache. An unmatched
                // type yields null for every entry.
                result = when (c.adType) {
                    AppComponents.nativeCache().adType -> adEntry.loadNativeAd()
                    AppComponents.interstitialCache().adType -> adEntry.loadInterstitialAd()
                    RewardedAdCache.rewarded.adType -> adEntry.loadRewardedAd()
                    RewardedAdCache.fullPage.adType -> adEntry.loadAppOpenAd()
                    else -> null
                }
                // The waterfall stops at the first unit that fills
                if (result != null) break
            }
            withContext(Dispatchers.Main) {
                // RetryAdLoader keeps the ad, hands it to the parked callback and, when nothing filled, retries later
                RetryAdLoader(c, Ref.ObjectRef<CachedAd?>().also { it.element = result }).onLoadFinished()
                // (the callback was handed over above; nothing is left for the lines below)
                c.onLoaded?.let { callback ->
                    c.onLoaded = null
                    callback(c.takeCachedAd())
                }
            }
        }
    }

    /**
     * This starts the SDK load on the main thread, then suspends in the caller's context until
     * either callback completes the deferred. A failure yields null.
     */
    suspend fun AdEntry.loadRewardedAd(): CachedAd? {
        val deferred = CompletableDeferred<CachedAd?>()
        withContext(Dispatchers.Main) {
            RewardedAd.load(
                com.facebook.appevents.vD.Hb7tS1aD(),
                this@loadRewardedAd.adUnitId,
                newAdRequest(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        deferred.complete(null)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        deferred.complete(
                            CachedAd(RewardedAdCache.rewarded, this@loadRewardedAd.placement, ad)
                        )
                    }
                }
            )
        }
        return deferred.await()
    }

    suspend fun AdEntry.loadInterstitialAd(): CachedAd? {
        val deferred = CompletableDeferred<CachedAd?>()
        withContext(Dispatchers.Main) {
            InterstitialAd.load(
                com.facebook.appevents.vD.Hb7tS1aD(),
                this@loadInterstitialAd.adUnitId,
                newAdRequest(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        deferred.complete(null)
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        deferred.complete(
                            CachedAd(AppComponents.interstitialCache(), this@loadInterstitialAd.placement, ad)
                        )
                    }
                }
            )
        }
        return deferred.await()
    }

    suspend fun AdEntry.loadAppOpenAd(): CachedAd? {
        val deferred = CompletableDeferred<CachedAd?>()
        withContext(Dispatchers.Main) {
            AppOpenAd.load(
                com.facebook.appevents.vD.Hb7tS1aD(),
                this@loadAppOpenAd.adUnitId,
                newAdRequest(),
                AppOpenLoadCallback(deferred, this@loadAppOpenAd)
            )
        }
        return deferred.await()
    }

    suspend fun AdEntry.loadNativeAd(): CachedAd? {
        val deferred = CompletableDeferred<CachedAd?>()
        withContext(Dispatchers.Main) {
            // ref lets the click listener reach the built ad, because the listener is created
            // before the ad exists.
            val ref = Ref.ObjectRef<CachedAd?>()
            AdLoader.Builder(com.facebook.appevents.vD.Hb7tS1aD(), this@loadNativeAd.adUnitId)
                .forNativeAd { ad ->
                    CachedAd(
                        RewardedAdCache.native,
                        this@loadNativeAd.placement,
                        ad
                    ).also {
                        ref.element = it
                        // complete keeps only the first value, so a later failure report from the
                        // listener cannot replace a delivered ad.
                        deferred.complete(it)
                    }
                }
                .withAdListener(AdClickListener(deferred, ref))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
                .loadAd(newAdRequest())
        }
        return deferred.await()
    }
}

/** The caches and the scope the loader works with. */
private object AppComponents {
    fun interstitialCache(): RewardedAdCache = RewardedAdCache.interstitial

    fun nativeCache(): RewardedAdCache = RewardedAdCache.native

    /** Ads load and are delivered on the main thread. */
    fun mainScope(): kotlinx.coroutines.CoroutineScope = Mega.mainScope
}
