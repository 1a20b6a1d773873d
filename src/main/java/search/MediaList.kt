package search

import app.dispatch.SearchType
import app.model.ListItem

/**
 * One section of the search results: its [title] (the category), its items ([value]), how it is shown ([kind]), its
 * "more" link ([info]) and its continuation [stage].
 */
data class MediaList(
    val title: String,
    val value: List<ListItem>,
    val kind: SearchType,
    val info: SearchEntryInfo?,
    val stage: String?
) {
    /** The section's category, which names its tab on the search page. */
    val id: String
        get() = title
}
