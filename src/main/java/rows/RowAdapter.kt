package rows

// The search result sub-list adapter, under the name ClickDispatcher uses.
typealias RowAdapter = app.live.feed.SongListAdapter
