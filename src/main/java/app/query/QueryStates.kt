package app.query

/** A query is being answered. */
typealias QueryLoading = app.live.LiveLoading

/** The query ended (answered by a message, or not at all while offline). */
typealias QueryLoaded = app.live.LiveFailed
