package com.music.player.mega.page.fragment.songlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.core.LocalStore
import app.core.QueryCallable
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.model2.ItemRecord
import app.model2.LongKeyMap
import database.SongListDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The playlists page's data: the playlists (with their song counts); creating one and adding songs to one. */
class SongListViewModel : ViewModel() {
    private val songDao = DatabaseProvider.getDatabase().songs() as SongDao

    /** The playlists DAO. */
    val localStore: LocalStore = DatabaseProvider.getDatabase().localStore()

    /** The songs table as the favourites row uses it (ClickHandler 16). */
    val repository = SongListDao(songDao)

    val playlists = MutableLiveData<List<ItemRecord>>()

    /** Reads the playlists, each with its number of songs as `priority` (the count PlaylistAdapter shows). */
    fun loadPlaylists() {
        // Read off the main thread, hence postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) { playlists.postValue(readPlaylists()) }
    }

    /**
     * The query takes no bind arguments (0). Each row's priority is the number of playlist_song
     * rows whose value is its id, and rows come by id, oldest first.
     */
    @Suppress("UNCHECKED_CAST")
    fun readPlaylists(): List<ItemRecord> = QueryCallable(
        localStore,
        RoomSQLiteQuery.acquire(
            "SELECT id, name, kind, source, target, detail, note, enabled, " +
                "(SELECT COUNT(*) FROM playlist_song WHERE playlist_song.value = playlists.id) AS priority FROM playlists ORDER BY id", 0
        ),
        1
    ).call() as List<ItemRecord>

    /** Creates the playlist [name] and shows the playlists again. */
    fun createPlaylist(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Inserted and read again in the same coroutine, so the list posted already holds the
            // new playlist.
            localStore.insertPlaylist(ItemRecord(name))
            playlists.postValue(readPlaylists())
        }
    }

    /** Adds song [songId] to playlist [playlistId] (kept once). */
    fun addToPlaylist(songId: Int, playlistId: Int) = localStore.insertPlaylistSong(LongKeyMap(songId, playlistId))
}
