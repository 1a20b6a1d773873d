package app.model2

/** A song's link to its album: song id, album id. */
data class IdPair(@JvmField val id: Int, @JvmField val value: Int)
