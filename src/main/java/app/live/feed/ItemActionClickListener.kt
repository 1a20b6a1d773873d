/*
 * Forwards a view click on one list item to the grid adapter's callbacks.
 */
package app.live.feed

import android.view.View
import app.model.ListItem

class ItemActionClickListener(val callbacks: LiveGridAdapter, val item: ListItem, val mode:Int):
    View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 passes true, mode 1 passes false, and any other value downloads the item.
        when(mode) {0 -> callbacks.clickListener(item, true)
        1 -> callbacks.clickListener(item, false)
        else -> callbacks.downloadListener.invoke(item) }
    }
}
