package collections

/** List helpers under the name the decompiled callers use (index first, list second). */
object CollectionUtils {
    /** The element at [index] of [list], or null (kotlin's getOrNull). */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The same as [getOrNull]. */
    @JvmStatic
    fun <T> elementOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
