package app.collections

/** Collection helpers under the name the decompiled callers use. */
object CollectionUtils {
    /** Adds all [elements] to [list]; true if it changed (java.util.Collections.addAll). */
    @JvmStatic
    fun <T> addAll(list: MutableCollection<in T>, elements: Array<out T>): Boolean = list.addAll(elements)
}
