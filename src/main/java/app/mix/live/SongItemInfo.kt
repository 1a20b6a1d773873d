/*
 * Holds the display data for one song row, including its liked and selected flags.
 */
package app.mix.live

data class SongItemInfo(
    val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val coverUrl: String,
    val liked: Boolean,
    val selected: Boolean
)
