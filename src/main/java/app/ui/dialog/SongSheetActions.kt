package app.ui.dialog

import androidx.navigation.fragment.NavHostFragment
import app.action.SongAction
import app.connectivity.AppOpenContinuation
import app.core.SongDao
import app.model2.MessageRecord
import app.nav.AddToPlaylistDirections
import app.player.ui.BaseMusicFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref

/**
 * What a page does with the pick of the song sheet (MusicDetailBottomSheet) for [track]: download ([onDownload]),
 * add to a playlist or the favourites (the song list page, AddToPlaylistDirections), play next (the queue, updateQueueOrder).
 * The favourite row is handled by the sheet itself (ActionClickListener 3).
 */
fun BaseMusicFragment<*>.onSongSheetAction(track: MessageRecord, action: Int, onDownload: (MessageRecord) -> Unit) {
    when (action) {
        SongAction.DOWNLOAD -> onDownload(track)
        // Only a stored song (positive id) can be added to a playlist or queued; other songs are
        // ignored.
        SongAction.ADD_TO_PLAYLIST -> if (track.id > 0) NavHostFragment.findNavController(this).navigate(AddToPlaylistDirections(track.id))
        SongAction.PLAY_NEXT -> if (track.id > 0) {
            val songs = playlistViewModel().repository.playlists as SongDao
            // The queue is read and rewritten off the main thread.
            lifecycleScope.launch(Dispatchers.IO) { playNext(songs, track) }
        }
    }
}

/** Puts [track] right after the playing song, in the play order and in the shuffled order (the player follows). */
fun playNext(songs: SongDao, track: MessageRecord) {
    val current = AppOpenContinuation.getLazyInstance.getCurrentEntry()?.id
    // The track is dropped from both orders first, so a song that is already queued moves instead
    // of appearing twice.
    val playlist = songs.getQueue().filter { it.id != track.id }
    val queue = songs.getShuffledQueue().filter { it.id != track.id }
    // Insert positions are one past the playing song, e.g. playing at 2 gives 3. With no playing
    // song found, indexOfFirst gives -1, so the track goes first (0).
    val playlistIndex = Ref.IntRef().apply { element = playlist.indexOfFirst { it.id == current } + 1 }
    val queueIndex = Ref.IntRef().apply { element = queue.indexOfFirst { it.id == current } + 1 }
    updateQueueOrder(track, playlist, playlistIndex, queue, queueIndex)
}
