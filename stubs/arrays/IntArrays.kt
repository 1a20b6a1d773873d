// Stand-in for an R8-outlined library helper (named only by the library part of app/ads/util/AdUtils): a new int array.
package arrays

object IntArrays {
    @JvmStatic
    fun create(size: Int): IntArray = IntArray(size)
}
