package ads

/** CachedAd's name for the ad loader. */
typealias AdLoader = AdManager
