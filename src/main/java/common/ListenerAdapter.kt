package common

// The shared search list adapter, under the name ClickDispatcher uses.
typealias ListenerAdapter = search.SearchAdapter
