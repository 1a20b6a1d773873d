package songs

import com.music.player.mega.page.fragment.songlist.SongListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Adds song [songId] to playlist [playlistId] (the song list page's playlist rows, ClickDispatcher 5), then tells [callback] on the main thread. */
class SongListJob(
    private val viewModel: SongListViewModel,
    private val songId: Int,
    private val playlistId: Int,
    private val callback: SongListCallback,
    @Suppress("UNUSED_PARAMETER") cont: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addToPlaylist(songId, playlistId)
        // The add finishes first, in the caller's context. Only the callback moves to the main
        // thread, because it touches the page.
        withContext(Dispatchers.Main) { callback.invoke(songId) }
    }
}
