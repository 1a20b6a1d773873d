package app.connectivity

import app.core.Cache
import app.model2.RecordModel
import com.music.player.mega.media.MixPreloadWorker

/**
 * Clears the record's flag and refreshes it once playback reaches the end.
 */
class PreloadEndWatcher(
    val worker: MixPreloadWorker,
    val record: RecordModel,
) {
    fun onPositionReached(position: Long, duration: Long) {
        // Exact equality: a final position reported short of the duration never triggers this.
        if (position == duration) {
            (worker.repository as Cache).setFavoriteById(record.id, false)
            AppOpenContinuation.getLazyInstance.refreshEntry(record)
        }
    }
}
