/*
 * Holds an id, a mutable timestamp and a tag with value equality over all three, so changing
 * timestamp also changes hashCode.
 */
package app.model2

import strings.StringDecoder

class Stamp(
    @JvmField
    val id: Int,
    @JvmField
    var timestamp: Long,
    @JvmField
    val tag: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stamp) return false
        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (tag != other.tag) return false
        return true
    }

    /**
     * For id 1, timestamp 0 and tag "a": 1, then 31*1 + 0 = 31, then 31*31 + 97 = 1058.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /** 友好的调试输出 */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag + ")"
    }
}
