/*
 * A read-only window over a BaseList: window index i reads backing position offset + i, and bounds
 * are checked against the window's own size, not the backing list's.
 */
package app.collections

import bounds.IndexChecks
import java.util.RandomAccess

public class SubList<out T>(
    backing: BaseList<T>,
    val offset: Int,
    toIndex: Int
) : BaseList<T>(), RandomAccess {

    val backing: BaseList<T> = backing

    /**
     * The range is checked against the backing size first, then the length is derived; for example
     * offset 2 and toIndex 5 give size 3.
     */
    public override val size: Int = IndexChecks.checkRangeIndexes(offset, toIndex, backing.size).let { toIndex - offset }

    public override fun get(index: Int): T {
        val count = size
        if (index < 0 || index >= count) throw java.lang.IndexOutOfBoundsException("index: $index, size: $count")
        // With offset 2, window index 1 reads backing index 3.
        val i2 = offset + index
        return this.backing[i2]
    }
}
