// Points R8's name for kotlin's CharSequence.contains at the real one (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.text

object StringSearch {
    @JvmStatic
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
