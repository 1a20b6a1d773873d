package app.model

/** The loaded fixed list (the items of its first shelf). */
class ListScreenResult(val list: List<Any?>)
