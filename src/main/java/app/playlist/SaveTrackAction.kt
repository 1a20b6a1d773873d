/*
 * Starts a download for a list item from MainActivity. Kind 0 builds a record with
 * RecordFactory.fromItem and hands it to startDownload. Any other kind passes a kind-0 copy to
 * activity.runChecked(true, ...).
 */
package app.playlist

import app.model.ListItem
import app.records.RecordFactory
import com.music.player.mega.page.main.MainActivity

class SaveTrackAction(
    private val activity: MainActivity,
    private val item: ListItem,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                activity.viewModel().startDownload(RecordFactory.fromItem(item))
            }

            else -> {
                activity.runChecked(true, SaveTrackAction( activity,item,0))
            }
        }



    }
}
