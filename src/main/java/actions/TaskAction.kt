/*
 * Runs one of three list-row actions picked by an integer kind. Kind 4 cancels a song's download
 * and then marks it cancelled in the database. Kinds 6 and 14 open the song list of an artist or a
 * playlist. The two arguments swap roles between kinds, so callers must pass them in the order the
 * class comment gives.
 */
package actions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.data.refresh.DatabaseProvider
import app.model2.ItemRecord
import app.model2.MenuItem
import app.model2.MessageRecord
import downloads.DownloadManager
import downloads.Priority
import com.music.player.mega.Mega
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import songlists.SongListNavArgs

/**
 * List-row actions run by the screens (R8-merged lambda; [kind] selects it):
 * 4 delete a download (fragment, song), 6 open an artist's songs (fragment, artist), 14 open a playlist's songs (playlist, fragment).
 */
class TaskAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        // Any kind other than 4 or 6 takes the playlist branch, not only 14.
        when (kind) {
            4 -> {
                val song = second as MessageRecord
                DownloadManager.manager.cancel(song)
                Mega.mainScope.launch {
                    // The coroutine's continuation goes straight to DatabaseProvider.refresh, so
                    // the launched job lasts until that call resumes it.
                    suspendCoroutineUninterceptedOrReturn<Any?> { DatabaseProvider.refresh(song, Priority.CANCELLED, it) }
                }
            }

            6 -> {
                val artist = second as MenuItem
                NavHostFragment.findNavController(first as Fragment).navigate(SongListNavArgs(SongListNavArgs.TYPE_ARTIST, artist.id))
            }

            else -> {
                val playlist = first as ItemRecord
                NavHostFragment.findNavController(second as Fragment).navigate(SongListNavArgs(SongListNavArgs.TYPE_PLAYLIST, playlist.id))
            }
        }
    }
}
