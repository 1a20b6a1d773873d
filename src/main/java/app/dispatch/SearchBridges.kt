package app.dispatch

import search.MediaList
import search.SearchEntryInfo

/** A search section's "more" link (the query and filter of its full list), as ClickDispatcher names it. */
internal val MediaList.keyword: SearchEntryInfo?
    get() = info
