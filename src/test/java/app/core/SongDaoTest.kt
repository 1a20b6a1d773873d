/*
 * Holds the database helpers used across these tests and checks the songs DAO. appDatabase
 * initialises DatabaseProvider with the Robolectric application and clears the single database it
 * returns, so the reused instance starts empty. io blocks the caller until its block finishes on
 * Dispatchers.IO. song builds a MessageRecord keyed by title. The test class covers lookups,
 * updates, per-song flags, download state, queue order and a LiveData list that must follow
 * inserts.
 */
package app.core

import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import downloads.Priority
import com.music.player.mega.data.MusicDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's database, emptied; DAO calls run off the main thread as Room requires. */
internal fun appDatabase(): MusicDB {
    DatabaseProvider.init(RuntimeEnvironment.getApplication())
    // clearAllTables is wrapped in io too, since Room refuses it on the main thread.
    return DatabaseProvider.getDatabase().also { db -> io { db.clearAllTables() } }
}

/**
 * runBlocking waits for the block, so its result is returned and any exception it throws reaches
 * the caller.
 */
internal fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/**
 * Apart from title, subtitle, sourceUrl and state, every song gets the same fixed fields, and
 * tests change others with copy.
 */
internal fun song(key: String, url: String? = null, state: Priority = Priority.DEFAULT) = MessageRecord(
    createdAt = 1, createdAtLocal = -1, title = key, body = "", subtitle = "Song $key", caption = "", displayName = "",
    sentAt = 0, readAt = 180_000, sourceUrl = url, state = state.value,
)

@RunWith(RobolectricTestRunner::class)
class SongDaoTest {
    // The DAO returned by songs(), reassigned before each test.
    private lateinit var songs: Cache

    @Before
    fun openDatabase() {
        songs = appDatabase().songs()
    }

    @Test
    fun savesFindsAndUpdatesASong() = io {
        val id = songs.insertSong(song("v1", url = "https://music/v1")).toInt()
        assertEquals("v1", songs.getSongById(id)!!.title)
        assertEquals(id, songs.getSongByTitle("v1")!!.id)
        assertEquals(id, songs.getSongByPath("https://music/v1")!!.id)

        val stored = songs.getSongById(id)!!
        stored.subtitle = "Renamed"
        stored.state = Priority.PAUSED.value
        stored.note = "/music/v1.m4a"
        // This set lookup succeeds only if equals and hashCode of MessageRecord ignore the edited
        // subtitle, state and note.
        assertTrue(songs.getSongById(id)!! in hashSetOf(stored)) // the same song, its changes not saved yet
        songs.updateSong(stored)
        val again = songs.getSongById(id)!!
        assertEquals("Renamed", again.subtitle)
        assertEquals(Priority.PAUSED.value, again.state)
        assertEquals("/music/v1.m4a", again.note)
    }

    @Test
    fun missingRowsAnswerNull() = io {
        assertNull(songs.getSongById(42))
        assertNull(songs.getSongByTitle("none"))
        // getSongByPath accepts null and answers null.
        assertNull(songs.getSongByPath(null))
        assertNull(songs.getPlayCountById(42))
        assertNull(songs.isDownloaded(42))
        assertNull(songs.findAlbumId(42))
    }

    @Test
    fun insertingASongWithATakenIdFails() = io {
        val id = songs.insertSong(song("v1")).toInt()
        // A taken id makes insert throw rather than replace, and the first row keeps its title.
        assertThrows(SQLiteConstraintException::class.java) { songs.insertSong(song("v2").copy(id = id)) }
        assertEquals("v1", songs.getSongById(id)!!.title)
    }

    @Test
    fun flagsAndRetryCounterArePerSong() = io {
        val id = songs.insertSong(song("v1")).toInt()
        val other = songs.insertSong(song("v2")).toInt()
        songs.setFavoriteById(id, true)
        // setHiddenById sets the field read back as flagged, and getFavoriteById answers 1 for
        // true.
        songs.setPlayCountById(id, 2)
        songs.setHiddenById(id, true)
        assertEquals(1, songs.getFavoriteById(id))
        assertEquals(2, songs.getPlayCountById(id))
        assertTrue(songs.getSongById(id)!!.flagged)
        // The other song keeps play count 0 and pinned false, so each setter changes only the
        // given id.
        assertEquals(0, songs.getPlayCountById(other))
        assertFalse(songs.getSongById(other)!!.pinned)
    }

    @Test
    fun completedDownloadsAreTold() = io {
        val done = songs.insertSong(song("v1", url = "u1", state = Priority.COMPLETE)).toInt()
        val running = songs.insertSong(song("v2", url = "u2", state = Priority.PAUSED)).toInt()
        songs.insertSong(song("v3"))
        assertEquals(true, songs.isDownloaded(done))
        assertEquals(false, songs.isDownloaded(running))
        // Unlike the id overload, which answered null for a missing row, the url overload answers
        // a plain Boolean.
        assertTrue(songs.isDownloaded("u1"))
        assertFalse(songs.isDownloaded("u2"))
        // v3 has the default state and is left out. The paused song is listed before the complete
        // one, though it was inserted later.
        assertEquals(listOf(running, done), songs.getDownloads().map { it.id })
    }

    @Test
    fun queueIsReadInPlayAndInShuffleOrder() = io {
        // Only archived songs are queued, and c appears in neither list. getQueue gives b before
        // a, matching ascending lastOpenedAt (1, 2). getShuffledQueue gives a before b, matching
        // ascending lastSyncAt (1, 2).
        val a = songs.insertSong(song("a").copy(archived = true, lastOpenedAt = 2, lastSyncAt = 1)).toInt()
        val b = songs.insertSong(song("b").copy(archived = true, lastOpenedAt = 1, lastSyncAt = 2)).toInt()
        songs.insertSong(song("c"))
        assertEquals(listOf(b, a), songs.getQueue().map { it.id })
        assertEquals(listOf(a, b), songs.getShuffledQueue().map { it.id })
    }

    @Test
    fun downloadListFollowsTheTable() {
        io { songs.insertSong(song("v1", state = Priority.COMPLETE)) }
        val seen = ArrayList<List<MessageRecord>>()
        // observeForever must be called on the main thread, which is why this test body is not
        // wrapped in io.
        songs.observeDownloads(video = false).observeForever { seen.add(it) }
        // Emissions may come empty or late, so only the latest list is checked.
        awaitMain { seen.lastOrNull()?.size == 1 }
        io { songs.insertSong(song("v2", state = Priority.PAUSED)) }
        awaitMain { seen.lastOrNull()?.size == 2 }
    }

    // Idles the main looper and sleeps 10 ms per round until the condition holds. It fails with
    // "timed out" after 5 s. The sleep gives background work time to post results to the looper.
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
