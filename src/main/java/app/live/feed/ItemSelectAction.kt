/*
 * Sends a song click to the feed adapter's listener, and the boolean flag picks the kind of click.
 */
package app.live.feed

import app.model.ListItem
import app.model.ListScreenState

class ItemSelectAction(val owner: LiveFeedAdapter,val items: List<ListItem>, val config: ListScreenState, val position: Int): (ListItem, Boolean)->Unit {
    override fun invoke(p1: ListItem, p2: Boolean) {
        // True opens the item's menu; false also passes the list, subtitle and stored position.
        if (p2) {
            owner.listener?.onSongMenuClick(p1)
        } else {
            owner.listener?.onSongClick(p1, items, config.subtitle, position)
        }
    }
}
