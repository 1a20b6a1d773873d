package app.callback

import app.model.ListItem

/** A click on an online item of a nested list (LiveListAdapter, LiveGridAdapter): the item, and which control (see the adapters). */
typealias SuspendAction = (ListItem, Boolean) -> Unit
