package helpers

import app.model.ListItem
import app.player.ui.BaseMusicFragment

/** A video of a search tab was picked (ClickDispatcher kind 11). */
object SongActions {
    /** Plays [item] from [fragment]'s page. */
    fun handle(fragment: Any, item: ListItem) {
        // [fragment] must be a BaseMusicFragment; anything else throws ClassCastException.
        val page = fragment as BaseMusicFragment<*>
        page.enqueueTracks(page.playlistViewModel().repository.findOrCreateTrack(item), ArrayList<Any>())
    }
}
