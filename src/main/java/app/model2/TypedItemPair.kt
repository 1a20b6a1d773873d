package app.model2

import strings.StringDecoder

data class TypedItemPair(
    val art: LongKeyMap,
    val item: MessageRecord,
) {
    /**
     * Pairs a LongKeyMap with a MessageRecord; the text joins decoded labels, each part's own text
     * and ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(art)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(item)
        return sb.append(')').toString()
    }
}
