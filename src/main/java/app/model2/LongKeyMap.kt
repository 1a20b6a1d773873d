package app.model2

/** A song's link to a playlist: song id, playlist id. */
data class LongKeyMap(@JvmField val id: Int, @JvmField val value: Int)
