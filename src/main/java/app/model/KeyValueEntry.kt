/*
 * Holds a key with optional value and extra text, and compares and hashes entries by all three.
 */
package app.model

import strings.StringDecoder

class KeyValueEntry(
    val key: String,
) {
    var value: String? = null
    var extra: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueEntry) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (extra != other.extra) return false
        return true
    }

    /**
     * The hash is (key*31 + value)*31 + extra, with a null value or extra counting as 0, so
     * entries that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        val h1 = (key.hashCode() * 31)
        val h2 = ((h1 + (value?.hashCode() ?: 0)) * 31) + (extra?.hashCode() ?: 0)
        return h2
    }

    override fun toString(): String {
        val sb = buildString {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(key)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(value)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(extra).append(')')
        }
        return sb
    }
}
