/*
 * On click, puts the bound record into the download store and marks it downloading when checked,
 * or removes it and marks it paused otherwise, then refreshes its row at position. A null item, or
 * an adapter callback that is not a DownloadingTabFragment, makes the click throw.
 */
package app.list

import android.view.View
import downloads.DownloadManager
import downloads.Priority
import app.model2.MessageRecord
import app.downloading.DownloadingTabFragment

class ToggleClickListener(
    val adapter: DownloadingAdapter,
    val item: MessageRecord?,
    val checked: Boolean,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val data = item!!
        // the adapter's callback has to be the downloading tab
        adapter.callback as DownloadingTabFragment
        val mutex = DownloadManager.mutex

        val store = mutex.store()
        if (checked) {
            store.insert(data)
            data.state = Priority.DOWNLOADING.value
        } else {
            store.remove(data)
            data.state = Priority.PAUSED.value
        }
        adapter.notifyItemChanged(position)
    }
}
