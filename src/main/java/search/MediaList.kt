package search

import app.dispatch4.SearchType
import app.model.ListItem

/** One section of the search results: its [title], its items ([value]), how it is shown ([kind]), its "more" link ([info]) and its id. */
data class MediaList(
    val title: String,
    val value: List<ListItem>,
    val kind: SearchType,
    val info: SearchEntryInfo?,
    val id: String?
)
