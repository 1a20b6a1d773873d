package album.nav

import search.MediaList

/** What the search page shows (SearchFragment's results, the search tabs). */
sealed class PlaybackState

/** A search is running. */
object PlaybackIdle : PlaybackState()

/** The search failed. */
object PlaybackBusy : PlaybackState()

/** Nothing searched yet: the content frame (history, suggestions) shows. */
object AlbumSectionHolder : PlaybackState()

/** The results, one [MediaList] per section; an empty list clears the results. */
class PlaybackReady(val items: List<MediaList>) : PlaybackState()

/** The name the loaders use for [PlaybackReady]. */
typealias AlbumHolder = PlaybackReady
