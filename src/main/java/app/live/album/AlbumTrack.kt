/*
 * Holds one album track as an immutable value with hand-written equality. Two tracks are equal
 * only when id, name, title, subtitle, coverUrl and liked all match. hashCode mixes the same six
 * fields with the factor 31, so equal tracks hash alike. toString joins the fields behind decoded
 * labels.
 */
package app.live.album

import strings.StringDecoder

/**
 * 单曲的数据模型，包含编号、名称、标题、副标题、封面与点赞状态。
 */
class AlbumTrack(val liked: Boolean, val name: String, val title: String, val subtitle: String, val coverUrl: String, val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumTrack) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (coverUrl != other.coverUrl) return false
        return liked == other.liked
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + coverUrl.hashCode()
        // liked adds 1 or 0 at the last step. For example, a liked and an unliked copy that are
        // otherwise identical get hashes that differ by exactly 1.
        result = 31 * result + (if (liked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$id${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$name${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$title${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$subtitle${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$coverUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$liked)"
    }
}
