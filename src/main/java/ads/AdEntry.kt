package ads

/**
 * One ad unit of a slot's waterfall (remote config): its AdMob unit id and its priority (higher loads first;
 * it is also the index a loaded [CachedAd] keeps).
 */
data class AdEntry(val adUnitId: String, val priority: Int) {

    /**
     * These getters only re-read adUnitId and priority; no separate state is kept.
     */
    val id: String
        get() = adUnitId

    /** The priority, as the loaders hand it to [CachedAd]. */
    val placement: Int
        get() = priority

    val index: Int
        get() = priority
}

/** The variant loader (InterstitialLoadCallback) names the waterfall entry so. */
typealias AdConfig = AdEntry
