package app.callback

import app.model.ListItem

/** A click on an online list entry (SongListAdapter rows). */
typealias Action = (ListItem) -> Unit
