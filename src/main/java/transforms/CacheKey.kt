package transforms

/** A cache key of Glide (the app's version key of a drawable's signature), under the name MeUpdateAction uses. */
typealias CacheKey = com.bumptech.glide.load.Key
