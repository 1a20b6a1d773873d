package quicksearch

/** SearchAdapter variant 0's source: a song list page (its rows play within the list; see ClickDispatcher kind 6). */
typealias QuickSearchPanel = app.listener.MixItemListener
