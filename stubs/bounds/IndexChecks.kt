// Stands in for kotlin AbstractList.Companion.checkRangeIndexes (internal to the stdlib), library-only app.collections.SubList.
package bounds

object IndexChecks {
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}
