// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): Guava's ComparisonChain.
package com.google.common.collect

class ti private constructor(private val result: Int) {
    fun UMBI2x7S(first: Int, second: Int): ti = if (result != 0) this else ti(first.compareTo(second))

    fun <T> Zqdyt(first: T, second: T, comparator: Comparator<in T>): ti = if (result != 0) this else ti(comparator.compare(first, second))

    fun DZlpwdO(): Int = result

    companion object {
        @JvmStatic
        fun l(result: Int): ti = ti(result)
    }
}
