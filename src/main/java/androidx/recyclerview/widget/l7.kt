package androidx.recyclerview.widget

/**
 * R8's name for the [AsyncListDiffer] of a list adapter (the album page's track list): [Zqdyt] submits a new list;
 * rows are the same when they are the same object, with equal contents when equal.
 */
class l7(adapter: RecyclerView.Adapter<*>) : AsyncListDiffer<Any?>(
    AdapterListUpdateCallback(adapter),
    AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Any?>() {
        /**
         * Identity, not equality: an equal but new object counts as a different row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }).build()
) {
    // Copies the list so that later changes to the caller's list never reach the differ.
    fun Zqdyt(list: List<*>) = submitList(ArrayList<Any?>(list))
}
