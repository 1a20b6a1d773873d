/*
 * Forwards a card click to the feed adapter's listener.
 */
package app.live.feed

import app.model.ListItem

class ItemLoadAction(val owner: LiveFeedAdapter, val position: Int): (ListItem, Boolean)->Unit {
    override fun invoke(p1: ListItem, p2: Boolean) {
        // Sends an empty list and ignores p2; the label comes from the item at the stored
        // position.
        owner.listener?.onCardClick(p1, ArrayList<ListItem>(), owner.itemAt(position).label, position)
    }
}
