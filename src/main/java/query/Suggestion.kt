package query

/** A search suggestion, as ClickDispatcher (kind 8) names it. */
typealias Suggestion = search.SearchHeader

/** A search section whose "more" link was clicked, as ClickDispatcher (kind 9) names it. */
typealias SearchTerm = search.MediaList
