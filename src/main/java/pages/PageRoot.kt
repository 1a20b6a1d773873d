package pages

import app.data.refresh.DatabaseProvider
import com.music.player.mega.data.MusicDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Start-time warm-up of the four library lists (search history, favourites, playlists, downloads):
 * each is read once off the main thread, so the database is open and its pages cached before a screen asks.
 */
object PageRoot {
    /**
     * With SupervisorJob, one failing read does not cancel the other loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun loadHistory() = load { it.presenterBinding().getHistory() }

    @JvmStatic
    fun loadFavorites() = load { it.songs().getFavorites() }

    @JvmStatic
    fun loadPlaylists() = load { it.localStore().getPlaylists() }

    @JvmStatic
    fun loadDownloads() = load { it.songs().getDownloads() }

    private fun load(read: (MusicDB) -> List<*>) {
        // The result is dropped; the read is made only for what it leaves open and cached.
        scope.launch { read(DatabaseProvider.getDatabase()) }
    }
}
