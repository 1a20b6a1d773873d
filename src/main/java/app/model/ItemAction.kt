package app.model

/** The "more" link of a result section: the browse [id] it opens and its label ([title]). */
data class ItemAction(val id: String, val title: String)
