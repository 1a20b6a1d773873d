package search

/** The "more" link of a search section: its label, and the query ([keyword]) and [filter] params of the full list. */
data class SearchEntryInfo(val title: String, val keyword: String, val filter: String)
