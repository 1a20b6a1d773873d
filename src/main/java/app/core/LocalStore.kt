package app.core

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import app.model2.ItemRecord
import app.model2.LongKeyMap
import app.model2.MessageRecord
import com.music.player.mega.data.MusicDB

/**
 * The user playlists DAO: [ItemRecord] rows (table `playlists`) and their songs (`playlist_song`, song id, playlist id);
 * its lists are read through [QueryCallable].
 */
class LocalStore(@JvmField val database: MusicDB) {
    /**
     * Kind 0 inserts `playlists` rows and kind 1 inserts `playlist_song` links (see
     * PlaylistInsertAdapter).
     */
    private val insertAdapter = PlaylistInsertAdapter(database, 0)
    private val songLinkAdapter = PlaylistInsertAdapter(database, 1)

    /** Relation loader of [QueryCallable]: the song of each key (song id). */
    fun setMap(map: LongSparseArray<MessageRecord?>) = RecordQuery.fetchSongs(database, map)

    /** The playlists in their sort order. */
    @Suppress("UNCHECKED_CAST")
    fun getPlaylists(): List<ItemRecord> =
        QueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY priority", 0), 1).call() as List<ItemRecord>

    /** Creates a playlist and returns its id. */
    fun insertPlaylist(playlist: ItemRecord): Long = database.runInTransaction<Long> { insertAdapter.insertAndReturnId(playlist) }

    /** Adds a song to a playlist ([LongKeyMap]: song id, playlist id); an existing entry is kept. */
    fun insertPlaylistSong(entry: LongKeyMap) {
        // INSERT OR IGNORE, so a repeated song and playlist pair is dropped without an error.
        database.runInTransaction(Runnable { songLinkAdapter.insert(entry) })
    }
}
