/*
 * DAO tests for user playlists, search history and the request log on a freshly cleared database,
 * each body run inside io. Playlist order and membership go through localStore, and a playlist's
 * songs are read by running QueryCallable on a raw RoomSQLiteQuery. History is read back through
 * getHistory, and the request-log row is checked with plain SQL.
 */
package app.core

import androidx.room.RoomSQLiteQuery
import app.model2.FileRecord
import app.model2.ItemRecord
import app.model2.LongKeyMap
import app.model2.Stamp
import app.model2.TypedItemPair
import com.music.player.mega.data.MusicDB
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User playlists ([LocalStore]), search history ([PresenterBinding]) and the request log ([ResourceHolder]). */
@RunWith(RobolectricTestRunner::class)
class PlaylistAndHistoryDaoTest {
    private lateinit var db: MusicDB

    @Before
    fun openDatabase() {
        db = appDatabase()
    }

    @Test
    fun playlistsAndTheirSongsAreListed() = io {
        val store = db.localStore()
        // Inserted in reverse: Road has priority 2 and Gym has 1. getPlaylists must return Gym
        // first, so it sorts by priority ascending.
        val second = store.insertPlaylist(ItemRecord("Road", priority = 2)).toInt()
        val first = store.insertPlaylist(ItemRecord("Gym", enabled = true, priority = 1)).toInt()
        assertEquals(listOf(first, second), store.getPlaylists().map { it.id })

        val songId = db.songs().insertSong(song("v1")).toInt()
        // The same link is inserted twice, yet the query below must return a single song.
        repeat(2) { store.insertPlaylistSong(LongKeyMap(songId, first)) }
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_song WHERE value = ?", 1).apply { bindLong(1, first.toLong()) }
        // With 2 as the third argument, call() yields TypedItemPair rows whose item is the song.
        val rows = QueryCallable(store, query, 2).call() as List<*>
        assertEquals(listOf("v1"), rows.map { (it as TypedItemPair).item.title })
    }

    @Test
    fun searchingAgainKeepsOneHistoryRowAndDeleteRemovesIt() = io {
        val history = db.presenterBinding()
        // The second Stamp field is the timestamp. When queen is saved again at 3, one queen row
        // remains with the newer time, and the list runs newest first.
        history.insert(Stamp(0, 1, "queen"))
        history.insert(Stamp(0, 2, "abba"))
        history.insert(Stamp(0, 3, "queen"))
        assertEquals(listOf("queen" to 3L, "abba" to 2L), history.getHistory().map { it.tag to it.timestamp })

        // Deletion goes through the DAO's databaseAdapter.handle, given the newest row.
        history.databaseAdapter.handle(history.getHistory().first())
        assertEquals(listOf("abba"), history.getHistory().map { it.tag })
    }

    @Test
    fun requestsAreLogged() = io {
        val record = FileRecord("https://music/browse").apply {
            size = 200
            label = "ok"
        }
        val id = db.resourceHolder().save(record)
        // getString returns the integer size 200 as the text "200".
        db.openHelper.readableDatabase.query("SELECT name, size, label FROM request_log WHERE id = $id").use {
            it.moveToFirst()
            assertEquals(listOf("https://music/browse", "200", "ok"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
