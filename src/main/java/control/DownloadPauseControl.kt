package control

import app.model2.MessageRecord
import downloads.DownloadManager

/**
 * The pause/resume control of the download queue (DownloadManager.mutex): the downloading tab's toggle
 * resumes a song with insert() and pauses it with remove().
 */
class DownloadPauseControl {

    /**
     * Returns the same instance, so callers can chain store().insert(song).
     */
    fun store(): DownloadPauseControl = this

    /** Resumes the song's download from where it stopped. */
    fun insert(song: MessageRecord) {
        DownloadManager.manager.requeue(song)
    }

    /** Pauses the song's download. */
    fun remove(song: MessageRecord) {
        DownloadManager.manager.cancel(song)
    }
}
