package live

/** The home feed's states ([app.live.LiveState]) as the search page names them, with the type of their items. */
@Suppress("unused")
typealias LiveState<T> = app.live.LiveState
