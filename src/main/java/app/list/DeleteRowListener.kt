package app.list

import android.view.View
import androidx.fragment.app.Fragment
import app.model2.MessageRecord
import app.ui.dialog.DeleteDownloadDialog
import downloads.DownloadManager
import downloads.Priority
import com.music.player.mega.Mega
import com.work.media.tune.player.R
import kotlinx.coroutines.launch

/**
 * The delete button of a downloading row: after confirmation (DeleteDownloadDialog) stops the download, deletes
 * its file and resets the song's download state. [action] is kept as the adapter gives it.
 */
class DeleteRowListener(val action: Int, val adapter: DownloadingAdapter, val item: MessageRecord) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's callback must be a Fragment, or this throws ClassCastException.
        val page = adapter.callback as Fragment
        DeleteDownloadDialog(page.getString(R.string.downloading_delete_tips, item.title)) {
            val manager = DownloadManager.manager
            // A row without a URL, or without a running job, skips the cancel.
            item.sourceUrl?.let { manager.jobs[it]?.cancel() }
            // Launched in the application-wide scope, so it continues after the dialog or page is
            // gone.
            Mega.mainScope.launch { manager.fetchFile(item, Priority.CANCELLED) }
        }.show(page.parentFragmentManager, null)
    }
}
