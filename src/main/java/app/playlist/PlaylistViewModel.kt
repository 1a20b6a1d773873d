package app.playlist

import androidx.lifecycle.C_2
import androidx.lifecycle.Hmh
import androidx.lifecycle.ViewModel
import app.core.Cache
import app.core.SongDao
import app.dispatch.MultiCallback
import app.model.ListItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.startup.AppUtils
import com.work.media.tune.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.LibraryState

class PlaylistViewModel : ViewModel() {

    var currentSong: MessageRecord? = null
    val repository = TrackRepository()
    val cacheDao: Cache = repository.playlists

    val loadingFlag = C_2(true)
    val loadingFlagView: C_2 = loadingFlag

    val messageEvent = C_2()
    val messageEventView: C_2 = messageEvent

    val toastEvent = C_2()
    val toastEventView: C_2 = toastEvent

    val coverRequest: Hmh = com.bumptech.glide.z.rf((cacheDao as SongDao).observeById(LibraryState.current.id))
    val navigationEvent = C_2()
    val navigationEventView: C_2 = navigationEvent

    var ready = true

    fun syncList(list: ArrayList<ListItem>) {
        com.bumptech.glide.ry8a.jFYrpH(this).launch {
            ListSync(this@PlaylistViewModel, list).run()
        }
    }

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
        com.bumptech.glide.ry8a.jFYrpH(this).launch {
            SaveSongJob(song).run()
        }
    }

    fun startDownload(song: MessageRecord) {
        AppUtils.showToast(R.string.starting_download)
        resolveSong(song, MultiCallback(this, 21))
    }

    fun findSongById(id: Int): MenuItemDetail? {
        val songId = (cacheDao as SongDao).findSongId(id) ?: -1
        return if (songId > 0) repository.artistStore.getItem(songId) else null
    }

    fun setLoading(loading: Boolean) {
        loadingFlag.lK(loading)
    }

    fun downloadSong(
        song: MessageRecord,
        enabled: Boolean,
        callback: () -> Unit
    ) {
        val scope = AppCoroutines.AppComponents.appScope()
        scope.launch(Dispatchers.Main) {
            MixDownloadJob(enabled, this@PlaylistViewModel, song, callback).run()
        }
    }

    fun fetchEntity(item: ListItem, action: (MessageRecord) -> Unit) {
        val entity = repository.findOrCreateTrack(item)
        action(entity)
    }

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
