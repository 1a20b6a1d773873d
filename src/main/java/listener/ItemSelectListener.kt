package listener

import app.listener.MixItemListener
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import callbacks.ItemListener
import java.util.ArrayList

/**
 * A page listing favourite videos: a list of videos to show, an album row picked, a video clicked. Its list is a
 * SearchAdapter of video rows (variant 0: a [MixItemListener] source), whose row click comes as [ItemListener.onItemClick]:
 * play the video within the list ([onRowClick]); the menu is [onVideoClick].
 */
interface ItemSelectListener : MixItemListener, ItemListener {
    fun submitVideos(record: MessageRecord, list: ArrayList<MessageRecord>)
    fun onItemSelected(item: MenuItemDetail)
    fun onVideoClick(record: MessageRecord)

    /**
     * Entries that are not MessageRecord are dropped before onRowClick, and the filtered list is a
     * new ArrayList.
     */
    override fun onItemClick(record: MessageRecord, list: ArrayList<Any?>) =
        onRowClick(record, ArrayList(list.filterIsInstance<MessageRecord>()))

    /**
     * The row menu goes to the same handler as onVideoClick.
     */
    override fun onRowMenuClick(entry: MessageRecord) = onVideoClick(entry)
}
