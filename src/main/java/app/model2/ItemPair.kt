/*
 * Pairs an AlbumLink with a MessageRecord as an immutable value, and toString joins decoded
 * labels, each part's own text and a closing parenthesis.
 */
package app.model2

import strings.StringDecoder

data class ItemPair(
    val block: AlbumLink,
    val item: MessageRecord,
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(block)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(item)
        return sb.append(')').toString()
    }
}
