package bitmaps

// Glide's bitmap transformations under the names the Me page's avatar code (MeUpdateAction) uses.

/** Glide's center crop. */
typealias PlaylistViewModel = com.bumptech.glide.load.resource.bitmap.CenterCrop

/** Glide's rounded corners (radius in pixels). */
typealias AdEntry = com.bumptech.glide.load.resource.bitmap.RoundedCorners
