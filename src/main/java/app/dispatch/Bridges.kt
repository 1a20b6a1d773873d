package app.dispatch

import app.live.feed.SongListAdapter
import app.search.SearchResultAdapter
import search.SearchAdapter

// Member names ClickDispatcher uses for the adapters' listeners.

/** The listener a search list adapter was built with (its `source`). */
internal val SearchAdapter.listener: Any?
    get() = source

/** A search sub-list's row click. */
internal val SongListAdapter.onItemClick
    get() = listener

/** The screen a search result sections adapter reports to. */
internal val SearchResultAdapter.host
    get() = listener
