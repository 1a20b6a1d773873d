package app.model

/**
 * A result of the web API's browse and search pages: a song or a video ([isVideo]), with its artists
 * ([tracks]), its album and its thumbnail pair ([artist]). [sourceUrl] is its video id, which is also the
 * key of its row in the songs table.
 */
class ListItem(
    title: String = "",
    subtitle: String = "",
    var detail: String = "",
    thumbnailUrl: String? = null,
    url: String? = null
) {
    var title: String = title
    var subtitle: String = subtitle
    var sourceUrl: String? = url

    /** The music video type of the web API ([VIDEO_TYPE_SONG] for a song). */
    var videoType: String? = null
    /**
     * A thumbnail url becomes an ArtistInfo without a value, so artist?.avatarUrl returns it.
     * Without one, artist stays null.
     */
    var artist: ArtistInfo? = thumbnailUrl?.let { ArtistInfo(it, null) }
    var album: AlbumInfo? = null
    var tracks: ArrayList<TrackInfo>? = null

    /** Whether a downloaded song has this item's url; null until looked up. */
    var downloaded: Boolean? = null

    /**
     * Never null: a null sourceUrl gives an empty key.
     */
    val key: String
        get() = sourceUrl.orEmpty()

    val path: String?
        get() = sourceUrl

    /**
     * Renamed on the JVM because the title property's own setter already has the signature
     * setTitle(String). A null value becomes an empty string.
     */
    @JvmName("changeTitle")
    fun setTitle(value: String?) {
        title = value.orEmpty()
    }

    @JvmName("changeSubtitle")
    fun setSubtitle(value: String?) {
        subtitle = value.orEmpty()
    }

    fun subtitle(): String = subtitle

    fun setUrl(url: String?) {
        sourceUrl = url
    }

    fun setLabel(type: String?) {
        videoType = type
    }

    /**
     * A null videoType counts as a song, not a video.
     */
    fun isVideo(): Boolean = videoType != null && videoType != VIDEO_TYPE_SONG

    /** The artists' names. */
    fun displayName(): String = tracks?.joinToString(", ") { it.title }.orEmpty()

    companion object {
        const val VIDEO_TYPE_SONG = "MUSIC_VIDEO_TYPE_ATV"
    }
}
