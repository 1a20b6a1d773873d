/*
 * Forwards a row tap to the owning adapter's MixItemListener, and does nothing when that listener
 * is null. clickType 0 plays the record within the row list, and any other value opens the
 * record's menu.
 */
package app.list

import android.view.View

import app.listener.MixItemListener
import app.model2.MessageRecord

import java.util.ArrayList

class DownloadClickListener(val owner: MusicAdapter, val item: MessageRecord, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener: MixItemListener?
        when (clickType) {
            0 -> {
                listener = owner.listener
                // The differ's list is copied into a fresh ArrayList, and the helper then keeps
                // only its MessageRecord entries.
                listener?.onItemClick(item, ArrayList<Any?>().apply {
                    addAll(owner.differ.currentList)
                })
            }
            else -> {
                listener = owner.listener
                listener?.onItemAction(item)
            }
        }
    }
}

/** The row: play [item] within the list's songs. */
private fun MixItemListener.onItemClick(item: MessageRecord, list: ArrayList<Any?>) =
    onRowClick(item, ArrayList(list.filterIsInstance<MessageRecord>()))

/** The row's menu button. */
private fun MixItemListener.onItemAction(item: MessageRecord) = onRowMenuClick(item)
