package loadstate

import app.list.ListState
import model.SongListHolder

/* The songs-list loader's states: those of the songs-list page (app.list.ListState). */

typealias Loading = ListState.Loading

/**
 * Loader failures use the page's own error state unchanged.
 */
typealias LoadFailed = ListState.Error

/** The loaded page: its title, subtitle text, cover, songs and owner. */
fun ListLoaded(holder: SongListHolder): ListState =
    ListState.Loaded(ListState.Info(holder.extra, holder.responsePrefix, holder.query, holder.list, holder.value))
