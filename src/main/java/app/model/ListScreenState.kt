/*
 * A mutable holder for a list screen's dispatcher, title, artist, subtitle, selected action and
 * items. equals, hashCode and toString are value-based over all six fields.
 */
package app.model

import app.search.Dispatcher
import strings.StringDecoder

class ListScreenState {

    var dispatcher: Dispatcher = Dispatcher.DEFAULT

    var title: String = ""

    var artist: String? = null

    var subtitle: String = ""

    var detail: ItemAction? = null

    var items: List<Any?>? = null

    /**
     * This is renamed on the JVM so it does not clash with the property's own generated setter. A
     * null argument is stored as orEmpty's result, so title stays non-null.
     */
    @JvmName("changeTitle")
    fun setTitle(value: String?) {
        title = value.orEmpty()
    }

    @JvmName("changeSubtitle")
    fun setSubtitle(value: String?) {
        subtitle = value.orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListScreenState) return false
        // The dispatcher is compared by identity while the other fields use equals. Because
        // hashCode still uses the dispatcher's own hash, states that are equal here always hash
        // alike.
        if (dispatcher !== other.dispatcher) return false
        if (title != other.title) return false
        if (artist != other.artist) return false
        if (subtitle != other.subtitle) return false
        if (detail != other.detail) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Uses a 31-factor chain in field order, where a null artist, detail or items adds 0.
     */
    override fun hashCode(): Int {
        val h1 = (dispatcher.hashCode() * 31)
        val h2 = (((h1 + title.hashCode()) * 31) + (artist?.hashCode() ?: 0)) * 31
        val h3 = (((h2 + subtitle.hashCode()) * 31) + (detail?.hashCode() ?: 0)) * 31
        val h4 = (h3 + (items?.hashCode() ?: 0))
        return h4
    }

    override fun toString(): String {
        val sb = buildString {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(dispatcher)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(title)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(artist)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(subtitle)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(detail)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(items).append(")")
        }
        return sb
    }
}
