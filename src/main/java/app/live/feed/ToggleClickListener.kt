/*
 * Forwards a tap to the adapter's listener with the item and a flag that is true only for code 1;
 * code 0 and every other code pass false.
 */
package app.live.feed

import android.view.View
import app.model.ListItem

class ToggleClickListener(
    val callbackHolder: LiveListAdapter,
    val item: ListItem,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> callbackHolder.listener.invoke(item, false)
            1 -> callbackHolder.listener.invoke(item, true)
            else -> callbackHolder.listener.invoke(item, false)
        }
    }
}
