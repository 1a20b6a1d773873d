/*
 * Keeps one list of loaded ads per ad slot, each slot a lazily built singleton named by its config
 * key and tagged with an ad format. RetryAdLoader adds finished loads and drives the retry counter
 * and job. availableAd hands out the best unexpired ad while pruning stale ones. loadCached reads
 * the slot's units from Remote Config once and keeps the parsed AdBatch.
 */
package ads

import android.util.Base64
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import kotlinx.coroutines.Job
import org.json.JSONObject
import strings.StringDecoder

class RewardedAdCache(val key: String) {
    /**
     * Guarded by synchronized(ads) both where RetryAdLoader adds and where availableAd reads and
     * prunes; kept sorted by descending priority.
     */
    val ads = mutableListOf<CachedAd>()

    companion object {
        val rewardedAdCacheE = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardedAdCache("app_open_start")
        }

        // Each lazy builds one instance per key; adType is set only by the typed properties below,
        // so an instance reached first through these lazies keeps TYPE_NATIVE until its typed
        // property is read.
        val rewardedAdCacheD = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardedAdCache("app_open") }
        val rewardedAdCacheC = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardedAdCache("rewarded") }
        val rewardedAdCacheB = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardedAdCache("interstitial") }
        val rewardedAdCacheA = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardedAdCache("native") }

        /** Ad formats: what [AdManager.fillCache] loads for a cache. */
        const val TYPE_NATIVE = 0
        const val TYPE_INTERSTITIAL = 1
        const val TYPE_REWARDED = 2
        const val TYPE_APP_OPEN = 3

        /** Native ads (pages' ad views). */
        @JvmStatic
        val native: RewardedAdCache by lazy { rewardedAdCacheA.value.also { it.adType = TYPE_NATIVE } }

        /** Interstitial ads (next-step pages; also the fallback of the rewarded slot). */
        @JvmStatic
        val interstitial: RewardedAdCache by lazy { rewardedAdCacheB.value.also { it.adType = TYPE_INTERSTITIAL } }

        /** Rewarded ads (download, more listening time). */
        @JvmStatic
        val rewarded: RewardedAdCache by lazy { rewardedAdCacheC.value.also { it.adType = TYPE_REWARDED } }

        /** App-open ads. */
        @JvmStatic
        val fullPage: RewardedAdCache by lazy { rewardedAdCacheD.value.also { it.adType = TYPE_APP_OPEN } }

        /** App-open ads of the start screen: loaded when the app starts, not refilled after being shown. */
        @JvmStatic
        val current: RewardedAdCache by lazy { rewardedAdCacheE.value.also { it.adType = TYPE_APP_OPEN } }
    }

    /**
     * Consecutive failed loads; RetryAdLoader waits 2^retryCount seconds before the next prefill
     * and resets this to 0 on a filled load.
     */
    var retryCount = 0
    var loadJob: Job? = null
    var cached: AdBatch? = null

    // -1: not parsed yet, 0: no config, 1: no entry for key, 2: empty ad list, 3: parsed
    var cacheState = -1
    /**
     * Decremented by RetryAdLoader.onLoadFinished; pendingLoads reads and writes this same field.
     */
    var loading = 0
    /**
     * Called with the outcome of the next finished load, then cleared, so each callback fires at
     * most once.
     */
    var onLoaded: ((CachedAd?) -> Unit)? = null

    /** The ad format of this cache (TYPE_*). */
    var adType = TYPE_NATIVE

    val name: String
        get() = key

    /** Loads in flight. */
    var pendingLoads: Int
        get() = loading
        set(value) {
            loading = value
        }

    /**
     * Same as availableAd: the returned ad is not removed from the list.
     */
    fun takeCachedAd(): CachedAd? = availableAd()

    fun availableAd(): CachedAd? {
        synchronized(ads) {
            val iterator = ads.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Because the list is sorted, the first ad that is not showing and whose load time
                // lies within 3,600,000 ms of now in either direction (abs) wins.
                if (!next.showing && Math.abs(System.currentTimeMillis() - next.loadTime) < 3_600_000) {
                    return next
                }
                // Showing or expired ads passed on the way are dropped for good.
                iterator.remove()
            }
        }
        return null
    }

    /**
     * The slot's config, read once: Remote Config "ad_slots" (Base64 of {"<slot key>": {"count": n, "units": [{"id", "priority"}]}}),
     * else the app's default (Google's public sample unit ids: the app has none of its own).
     */
    fun loadCached(): AdBatch? {
        // Only state -1 parses; any other state returns the stored result, which is null for
        // states 0 to 2.
        when (cacheState) {
            -1 -> {
                val cacheRaw = RemoteConfig.getInstance().getString("ad_slots")
                val cacheJson = cacheRaw.ifEmpty { "eyJuYXRpdmUiOnsiY291bnQiOjEsInVuaXRzIjpbeyJpZCI6ImNhLWFwcC1wdWItMzk0MDI1NjA5OTk0MjU0NC8yMjQ3Njk2MTEwIiwicHJpb3JpdHkiOjF9XX0sImludGVyc3RpdGlhbCI6eyJjb3VudCI6MSwidW5pdHMiOlt7ImlkIjoiY2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzEwMzMxNzM3MTIiLCJwcmlvcml0eSI6MX1dfSwicmV3YXJkZWQiOnsiY291bnQiOjEsInVuaXRzIjpbeyJpZCI6ImNhLWFwcC1wdWItMzk0MDI1NjA5OTk0MjU0NC81MjI0MzU0OTE3IiwicHJpb3JpdHkiOjF9XX0sImFwcF9vcGVuIjp7ImNvdW50IjoxLCJ1bml0cyI6W3siaWQiOiJjYS1hcHAtcHViLTM5NDAyNTYwOTk5NDI1NDQvOTI1NzM5NTkyMSIsInByaW9yaXR5IjoxfV19LCJhcHBfb3Blbl9zdGFydCI6eyJjb3VudCI6MSwidW5pdHMiOlt7ImlkIjoiY2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzkyNTczOTU5MjEiLCJwcmlvcml0eSI6MX1dfX0=" }
                if (cacheJson.isEmpty()) {
                    this.cacheState = 0
                    this.cached = null
                    return null
                }
                try {
                    // Malformed Base64 or JSON throws here and lands in the catch below.
                    val decoded = Base64.decode(cacheJson, Base64.NO_WRAP)
                    val decodedJson = String(decoded, Charsets.UTF_8)
                    val json = JSONObject(decodedJson)
                        // A missing key and a non-object value both give null and state 1.
                        val key = json.optJSONObject(this.key)
                        if (key == null) {
                            this.cacheState = 1
                            this.cached = null
                            return null
                        } else {
                            // A missing "units" array, a missing "count", or a unit without "id"
                            // or "priority" throws, leaving cacheState at -1.
                            val entries = key.getJSONArray("units")
                            if (entries.length() <= 0) {
                                this.cacheState = 2
                                this.cached = null
                                return null
                            } else {
                                val version1 = key.getInt("count")
                                val list1 = ArrayList<AdEntry>()

                                for (i in 0 until entries.length()) {
                                    val item = entries.getJSONObject(i)
                                    val id = item.getString("id")
                                    val priority = item.getInt("priority")
                                    list1.add(AdEntry(id, priority))
                                }

                                // Priorities 1, 3, 2 become 3, 2, 1; the sort is stable, so equal
                                // priorities keep their config order.
                                if (list1.size > 1) {
                                    list1.sortWith(compareByDescending { it.priority })
                                }

                                val group = AdBatch(version1, list1)
                                this.cached = group
                                this.cacheState = 3
                                return group
                            }
                        }

                }
                catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> return cached
        }
        // Reached only after a caught exception; cacheState is still -1, so the next call reads
        // and parses the config again.
        return null
    }
}
