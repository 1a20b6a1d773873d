package model

/** A search suggestion, as the suggestions response handler names it. */
typealias BitmapRef = search.SearchHeader
