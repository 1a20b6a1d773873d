package util

import androidx.recyclerview.widget.DiffUtil

/** RecyclerView's DiffUtil under the name the search page uses. */
object DiffHelper {
    /**
     * Runs on the calling thread with move detection on, so a large list blocks that thread.
     */
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
}
