/*
 * Pairs an IdPair key with a MessageRecord value; equality and hashing delegate to those two
 * types, with the key hash multiplied by 31 before the value hash is added, and toString joins
 * both with StringDecoder.decode output.
 */
package app.model2

import strings.StringDecoder

class KeyValue(
    val key: IdPair,
    val value: MessageRecord
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValue) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + ")"
    }
}
