/*
 * A mutable track record with id, name, duration, artist, a fixed album, an optional cover and a
 * tag list, compared and hashed field by field.
 */
package app.model

import strings.StringDecoder

class PlaylistItem {
    var id = ""

    var name = ""

    var duration = 0L

    var artist = ""

    /**
     * This is declared val with an initializer, so it is the same in every instance and never
     * distinguishes two items in equals or hashCode.
     */
    val album = ""

    var cover: ArtistInfo? = null

    /**
     * Starts as an empty list. Tags are compared with list equals, so both order and element
     * equality matter.
     */
    var tags = emptyList<Any?>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (duration != other.duration) return false
        if (artist != other.artist) return false
        if (album != other.album) return false
        if (cover != other.cover) return false
        if (tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        val h1 = (id.hashCode() * 31)
        // duration adds Long.hashCode, which folds the upper 32 bits into the lower ones: a
        // duration of 5 adds 5, while 4294967296 adds 1.
        val h2 = (((h1 + name.hashCode()) * 31) + duration.hashCode()) * 31
        val h3 = ((((h2 + artist.hashCode()) * 31) + album.hashCode()) * 31) + (cover?.hashCode() ?: 0)
        val h4 = (h3 * 31) + tags.hashCode()
        return h4
    }

    override fun toString(): String {
        val sb = buildString {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(id)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(name)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(duration)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(artist)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(album)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(cover)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(tags).append(")")
        }
        return sb
    }

}
