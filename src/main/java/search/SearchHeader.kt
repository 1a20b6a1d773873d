package search

/** A search suggestion: the query it searches for. */
data class SearchHeader(val text: String)
