/*
 * Holds three account strings as one value; equality and hashing both use all three fields, so an
 * instance rebuilt from the same strings compares equal to an earlier one.
 */
package app.session

import strings.StringDecoder

class Credentials(
    val primary: String,
    val secondary: String,
    val tertiary: String,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is Credentials) return false
        return other.primary == primary &&
                other.secondary == secondary &&
                other.tertiary == tertiary
    }

    override fun hashCode(): Int {
        var result = primary.hashCode()
        // Mixes in each field in order, giving 31*(31*primary + secondary) + tertiary, so swapping
        // two fields usually changes the hash.
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                primary +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                secondary +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                tertiary +
                ")"

    }

    init {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
