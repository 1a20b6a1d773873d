package app.media

import app.model.ListScreenState
import app.search.Dispatcher

/** Sets how a feed section is shown (the setter form MediaUtils calls). */
internal fun ListScreenState.setDispatcher(value: Dispatcher) {
    // Assigns the property directly; no other state of the section changes.
    dispatcher = value
}
