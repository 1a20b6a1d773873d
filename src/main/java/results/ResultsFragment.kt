package results

import app.model.ListItem

/** A search tab showing online results (ClickDispatcher kinds 11, 12): what a click on one does. */
interface ResultsFragment {
    /** An album of the tab was picked: open it. */
    fun selectSong(item: ListItem)
}
