package app.dispatch

import app.AppComponents
import app.core.SongDao
import app.model2.MessageRecord
import app.playlist.PlaylistViewModel
import app.startup.AppUtils
import downloads.Priority
import com.work.media.tune.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import registry.TaskRegistry

/**
 * The failure callback of a download start (MultiCallback kind 21 passes `DownloadCallback(controller, track, 1)`
 * to [PlaylistViewModel.downloadSong]): the stream of [track] could not be resolved, so the row is marked failed.
 */
class DownloadCallback(
    @JvmField val controller: PlaylistViewModel,
    @JvmField val track: MessageRecord,
    @JvmField val kind: Int,
) : () -> Unit {
    /**
     * The row is marked FAILED, removed from TaskRegistry and the toast shown on the calling
     * thread. Only the database write moves to IO on the app scope.
     */
    override fun invoke() {
        track.state = Priority.FAILED.value
        TaskRegistry.remove(track)
        AppUtils.showToast(R.string.download_failed)
        AppComponents.appScope().launch(Dispatchers.IO) {
            (controller.repository.playlists as SongDao).updateSong(track)
        }
    }
}
