/*
 * ViewModel for playlist screens. It owns one `TrackRepository`, exposes state and event holders,
 * and starts coroutines through helper job classes. Some methods read or write the database
 * directly on the calling thread. Others launch work in `viewModelScope` or the app scope.
 */
package app.playlist

import androidx.lifecycle.C_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.AppComponents
import app.connectivity.AppOpenContinuation
import app.core.Cache
import app.core.SongDao
import app.dispatch.MultiCallback
import app.model.ListItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.startup.AppUtils
import com.work.media.tune.player.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistViewModel : ViewModel() {

    var currentSong: MessageRecord? = null
    @JvmField
    val repository = TrackRepository()
    /**
     * The same store is cast to `SongDao` wherever song lookups are needed.
     */
    val cacheDao: Cache = repository.playlists

    /**
     * Starts as loading until `setLoading(false)` is called.
     */
    val loadingFlag = C_2(true)
    val loadingFlagView: C_2<Boolean> = loadingFlag

    val messageEvent = C_2<Int>()
    val messageEventView: C_2<Int> = messageEvent

    val toastEvent = C_2<Int>()
    val toastEventView: C_2<Int> = toastEvent

    /**
     * Bound once at construction to the current entry's id (0 when there is none), so a later
     * change of entry does not rebind it.
     */
    val coverRequest: LiveData<MessageRecord?> = (cacheDao as SongDao).observeSongById(AppOpenContinuation.getLazyInstance.getCurrentEntry()?.id ?: 0).distinctUntilChanged()
    val navigationEvent = C_2<Boolean>()
    val navigationEventView: C_2<Boolean> = navigationEvent
    val navArgsEvent = C_2<NavDirections?>()

    var ready = true

    /** Makes [list] (songs: MessageRecord) the play queue (ShufflePlaylistJob). */
    fun syncList(list: ArrayList<*>) {
        // The launched job replaces whatever `pendingWrite` held before.
        AppOpenContinuation.pendingWrite = viewModelScope.launch(block = ListSync(this, list, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The queue is [list] (MainActivityObserver). */
    fun setQueue(list: ArrayList<MessageRecord>) = syncList(list)

    /** [entry] changed (e.g. downloaded): the player's copy is refreshed. */
    fun refreshEntry(entry: MessageRecord) = AppOpenContinuation.getLazyInstance.refreshEntry(entry)

    /**
     * A song with a blank source is replaced by the stored song with the same source URL. If none
     * exists, the song is inserted and given the new id. `action` always receives the stored
     * record, and the database calls run on the caller's thread.
     */
    fun resolveSong(song: MessageRecord, action: (MessageRecord) -> Unit) {
        var e = song
        if (e.isBlankSource()) {
            val sourceUrl = e.sourceUrl ?: ""
            val songDao = repository.playlists as SongDao
            val existing = songDao.getSongByPath(sourceUrl)
            e = existing ?: run {
                val newId = songDao.insertSong(e).toInt()
                e.id = newId
                e
            }
        }
        action(e)
    }

    fun saveSong(song: MessageRecord) {
        viewModelScope.launch(block = ScheduledTask(song, null) as suspend CoroutineScope.() -> Unit)
    }

    fun startDownload(song: MessageRecord) {
        AppUtils.showToast(R.string.starting_download)
        resolveSong(song) { MultiCallback(this, 21).invoke(it) }
    }

    fun findSongById(id: Int): MenuItemDetail? {
        // A missing id becomes -1, so only positive ids reach the artist store.
        val songId = (cacheDao as SongDao).findSongId(id) ?: -1
        return if (songId > 0) repository.artistStore.getItem(songId) else null
    }

    fun setLoading(loading: Boolean) {
        loadingFlag.lK(loading)
    }

    fun downloadSong(
        song: MessageRecord,
        enabled: Boolean,
        callback: () -> Any?
    ) {
        val scope = AppComponents.appScope()
        // Launched in the app scope rather than `viewModelScope`, so the work continues after this
        // ViewModel is cleared.
        scope.launch(Dispatchers.Main, block = ConditionalRunner(enabled, this, song, callback, null) as suspend CoroutineScope.() -> Unit)
    }

    fun fetchEntity(item: ListItem, action: (MessageRecord) -> Unit) {
        // Runs on the calling thread, unlike `loadTracks`.
        val entity = repository.findOrCreateTrack(item)
        action(entity)
    }

    /**
     * By default tracks keep their order and are persisted.
     */
    fun loadTracks(
        item: ListItem,
        list: List<ListItem>,
        shuffle: Boolean = false,
        persist: Boolean = true,
        onComplete: (MessageRecord) -> Unit
    ) {
        com.bumptech.glide.ry8a.jFYrpH(this).launch(Dispatchers.IO) {
            loadTracksCoroutine(this@PlaylistViewModel, list, shuffle, persist, item, onComplete)
        }
    }
}
