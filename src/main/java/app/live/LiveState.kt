package app.live

import app.model.ListScreenState

/** What the live (home) page shows: see LiveFeedViewModel. */
sealed class LiveState

/** Nothing asked for yet: the page asks for the feed. */
object LiveInitial : LiveState()

/** The feed is being loaded. */
object LiveLoading : LiveState()

/** The feed could not be loaded. */
object LiveFailed : LiveState()

/** The feed's sections. */
class LiveLoaded(val items: List<ListScreenState>) : LiveState()
