package transforms

/** Glide's chain of bitmap transformations, under the name the Me page's avatar code (MeUpdateAction) uses. */
typealias SongListHolder = com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>

/** A cache key of Glide (the app's version key of a drawable's signature), under the name MeUpdateAction uses. */
typealias CacheKey = com.bumptech.glide.load.Key
