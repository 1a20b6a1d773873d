/*
 * Callback that gives the received record the id of `song`. It links that record to the id through
 * `linkTrack`, updates it as a song row, and then forwards it to `callback`.
 */
package app.playlist

import app.core.SongDao
import app.model2.MessageRecord

internal class SaveSongAction(
    private val song: MessageRecord,
    private val repository: TrackRepository,
    private val callback: (MessageRecord) -> Unit,
    private val index: Int
) : (MessageRecord) -> Unit {
    override fun invoke(e: MessageRecord) {
        repository.linkTrack(e, song.id.also { e.id = it }.toLong())
        (repository.playlists as SongDao).updateSong(e)
        callback.invoke(e)
    }
}
