package keyword

/** A search suggestion (get_search_suggestions, made by MediaUtils.parseRef): the text it searches for. */
typealias Keyword = search.SearchHeader
