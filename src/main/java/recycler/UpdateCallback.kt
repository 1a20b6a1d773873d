package recycler

/** RecyclerView's AdapterListUpdateCallback under the name the search page uses. */
typealias UpdateCallback = androidx.recyclerview.widget.AdapterListUpdateCallback
