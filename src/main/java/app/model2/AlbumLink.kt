package app.model2

/** A song's link to its artist: song id, artist id. */
data class AlbumLink(@JvmField val id: Int, @JvmField val value: Int)
