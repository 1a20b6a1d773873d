package app.model

/** The "more" link of a result section: its label and the browse id it opens. */
data class ItemAction(val title: String, val id: String)
