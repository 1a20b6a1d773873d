package app.model2

/** An album's link to its artist: album id, artist id. */
data class ArtistLink(@JvmField val id: Int, @JvmField val value: Int)
