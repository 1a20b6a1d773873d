package searchui

// The search result sections adapter, under the name ClickDispatcher uses.
typealias HistoryAdapter = app.search.SearchResultAdapter
