package helper

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.model.ListItem
import app.model2.MenuItemDetail

/** What a search tab does with its entries: collects them for its list, opens a saved album row. */
class SearchTabHelper {

    /** Adds [item] to [list], the entries [fragment] shows in [container]; returns [list]. */
    fun addTo(fragment: Fragment, item: ListItem, container: ViewGroup?, list: ArrayList<ListItem>): ArrayList<ListItem> {
        list.add(item)
        // The same list is returned, not a copy.
        return list
    }

    /** Opens the online album page of [item] (a saved album row). */
    fun select(fragment: Fragment, item: MenuItemDetail) {
        // A detached fragment has no navigation controller, and findNavController would throw.
        if (!fragment.isAdded) return
        // A null label is passed as an empty string.
        fragment.findNavController().navigate(
            app.directions.AlbumDirections.build(item.slot, item.label.orEmpty(), item.name, item.title)
        )
    }
}
