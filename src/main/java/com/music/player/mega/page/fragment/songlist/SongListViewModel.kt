package com.music.player.mega.page.fragment.songlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.core.LocalStore
import app.core.QueryCallable
import app.core.RecordQuery
import app.core.SongDao
import app.core.select
import app.data.refresh.DatabaseProvider
import app.model2.ItemRecord
import app.model2.LongKeyMap
import app.model2.MessageRecord
import database.SongListDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import songlists.SongListNavArgs

/** The song list page's data: the playlists (with their song counts), and the songs of a playlist, the favourites, an artist or an album. */
class SongListViewModel : ViewModel() {
    private val songDao = DatabaseProvider.getDatabase().songs() as SongDao

    /** The playlists DAO. */
    val localStore: LocalStore = DatabaseProvider.getDatabase().localStore()

    /** The songs table as the favourites row uses it (ClickHandler 16). */
    val repository = SongListDao(songDao)

    val playlists = MutableLiveData<List<ItemRecord>>()
    val songs = MutableLiveData<List<MessageRecord>>()

    /** The name of the playlist whose songs are shown. */
    val title = MutableLiveData<String>()

    /** Reads the playlists, each with its number of songs as `priority` (the count PlaylistAdapter shows). */
    fun loadPlaylists() {
        viewModelScope.launch(Dispatchers.IO) { playlists.postValue(readPlaylists()) }
    }

    @Suppress("UNCHECKED_CAST")
    fun readPlaylists(): List<ItemRecord> = QueryCallable(
        localStore,
        RoomSQLiteQuery.acquire(
            "SELECT id, name, kind, source, target, detail, note, enabled, " +
                "(SELECT COUNT(*) FROM playlist_song WHERE playlist_song.value = playlists.id) AS priority FROM playlists ORDER BY id", 0
        ),
        1
    ).call() as List<ItemRecord>

    /** Reads the songs of list [type] ([SongListNavArgs] types) with id [id]. */
    fun loadSongs(type: Int, id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (type == SongListNavArgs.TYPE_PLAYLIST) readPlaylists().find { it.id == id }?.let { title.postValue(it.name) }
            songs.postValue(readSongs(type, id))
        }
    }

    fun readSongs(type: Int, id: Int): List<MessageRecord> = when (type) {
        SongListNavArgs.TYPE_FAVORITES -> songDao.getFavorites()
        SongListNavArgs.TYPE_ARTIST -> linked("song_artist", id)
        SongListNavArgs.TYPE_ALBUM -> linked("song_album", id)
        else -> linked("playlist_song", id)
    }

    /** The songs joined to [owner] through the link table [table] (song id, owner id), in the order they were linked. */
    private fun linked(table: String, owner: Int): List<MessageRecord> = localStore.database.select(
        "SELECT songs.* FROM songs JOIN $table ON $table.id = songs.id WHERE $table.value = ? ORDER BY $table.rowid", owner
    ) { RecordQuery.readAll(it) }

    /** Creates the playlist [name] and shows the playlists again. */
    fun createPlaylist(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            localStore.insertPlaylist(ItemRecord(name))
            playlists.postValue(readPlaylists())
        }
    }

    /** Adds song [songId] to playlist [playlistId] (kept once). */
    fun addToPlaylist(songId: Int, playlistId: Int) = localStore.insertPlaylistSong(LongKeyMap(songId, playlistId))
}
