package app.type

/**
 * The view type of a row of the home feed (LiveFeedAdapter): the four section layouts, in the order
 * of their section kinds (lists, then grids), and the two header rows.
 */
enum class SearchType(@JvmField val value: Int) {
    /**
     * value is the RecyclerView view type, so the six numbers must stay distinct.
     */
    LIVE_LIST(0),
    LIVE_LIST_TITLED(1),
    LIVE_GRID(2),
    LIVE_GRID_TITLED(3),
    LOGIN(4),
    LINE(5),
}
