/*
 * Routes taps from two screens through one listener; the secondary constructors set kind 0 for a
 * list-screen header and kind 1 for a choice dialog row. Kind 0 reports a more-click to the feed
 * adapter's listener, and kind 1 passes the row position to the dialog's selection callback, then
 * dismisses it.
 */
package app.live.feed

import android.view.View
import app.dialog.ChoiceDialog
import app.listener.DialogOwner
import app.model.ListItem
import app.model.ListScreenState

class ItemClickListener private constructor(
    val target: Any,
    val position: Int,
    val payload: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val state = target as ListScreenState
                val adapter = payload as LiveFeedAdapter
                // Ordinals 0 and 1 go to the list callback and 2 and 3 to the grid callback; any
                // other ordinal does nothing.
                when (state.type.ordinal) {
                    0, 1 -> {
                        // Null or empty items return before any callback; otherwise the first
                        // entry, cast to ListItem, travels with the full list.
                        val item = (state.items?.getOrNull(0)
                            ?: return) as ListItem
                        adapter.listener?.onListMoreClick(item, state.items ?: mutableListOf(), state.subtitle, position)
                    }
                    2, 3 -> {
                        val item = (state.items?.getOrNull(0)
                            ?: return) as ListItem
                        adapter.listener?.onGridMoreClick(item, state.items ?: mutableListOf(), state.subtitle, position)
                    }
                }
            }
            else -> {
                val owner = target as DialogOwner
                val value = payload as String
                val dialog = owner.dialog as ChoiceDialog
                dialog.onSelected.invoke(position)
                dialog.dismiss()
            }
        }
    }

    constructor(state: ListScreenState, adapter: LiveFeedAdapter, position: Int) : this(state, position, adapter, 0)
    constructor(owner: DialogOwner, position: Int, value: String) : this(owner, position, value, 1)
}
