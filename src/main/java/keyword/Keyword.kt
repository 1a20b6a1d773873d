package keyword

/** A search suggestion (get_search_suggestions): its text. */
class Keyword(@JvmField val text: String) {
    override fun equals(other: Any?): Boolean = other is Keyword && other.text == text
    override fun hashCode(): Int = text.hashCode()
    override fun toString(): String = text
}
