package app.live

/* The other names the home feed's states go by (see LiveState.kt): one state, one class. */

/** A state the home feed sync hands to its observers. */
typealias LoadResult = LiveState

/** The feed is being loaded. */
typealias Loading = LiveLoading

/** The feed could not be loaded (nothing in the cache, nothing from the network). */
typealias CacheError = LiveFailed

/** The online service is not available where the user is: the feed stays off. */
object Unavailable : LiveState()
