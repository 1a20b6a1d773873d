package app.dispatch

/**
 * How a search section is shown, in the order of the search result adapter's view types:
 * songs (one, two, three, three with "more"), albums (list, with "more"), videos (cards, with "more").
 */
enum class SearchType(val viewType: Int) {
    /**
     * INVALID (-1) matches no adapter view type; the others run from 0 to 7 in declaration order.
     */
    INVALID(-1),
    SINGLE(0),
    DOUBLE(1),
    MULTIPLE(2),
    MULTIPLE_WITH_ENTRY(3),
    LIST(4),
    LIST_WITH_ENTRY(5),
    CARD(6),
    CARD_WITH_ENTRY(7)
}
