package app.live.feed

import app.model.ListScreenState
import app.search.Dispatcher
import app.type.SearchType

/**
 * The row layout of a feed section: cards (PRIMARY) in a horizontal list, songs (SECONDARY) in a
 * horizontal grid; the *_WITH_ARTIST kinds show the section's strapline above its title.
 */
val ListScreenState.type: SearchType
    get() = when (dispatcher) {
        // Every dispatcher not listed, PRIMARY included, maps to LIVE_LIST.
        Dispatcher.PRIMARY_WITH_ARTIST -> SearchType.LIVE_LIST_TITLED
        Dispatcher.SECONDARY -> SearchType.LIVE_GRID
        Dispatcher.SECONDARY_WITH_ARTIST -> SearchType.LIVE_GRID_TITLED
        else -> SearchType.LIVE_LIST
    }

/** The section's title as shown (the shelf title), passed on with its items. */
val ListScreenState.label: String
    get() = subtitle
