package imaging

/** Glide's request options, under the name the Me page's avatar code (MeUpdateAction) uses. */
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
