package callbacks

import app.model.ListItem
import app.search.SearchResultAdapter

/** A click on an album card of a search section (LiveListAdapter's listener; kind 1): open the album. */
class ItemClickCallback(@JvmField val adapter: SearchResultAdapter, @JvmField val kind: Int) : (ListItem, Boolean) -> Unit {
    /**
     * Every click opens the album, whatever control and kind are.
     */
    override fun invoke(item: ListItem, control: Boolean) {
        adapter.listener.onAlbumClick(item)
    }
}
