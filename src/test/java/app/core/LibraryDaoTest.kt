/*
 * Room DAO tests on a freshly cleared database. networkClient stores artists as MenuItem rows,
 * appGraph stores albums as MenuItemDetail rows, and both write the link tables between songs,
 * albums and artists. Every test body runs inside io because Room rejects DAO calls on the main
 * thread. CursorQueryTask is run directly on raw RoomSQLiteQuery objects, and count() reads the
 * link tables with plain SQL to prove duplicates were not stored.
 */
package app.core

import app.model2.AlbumLink
import app.model2.ArtistLink
import app.model2.IdPair
import app.model2.KeyValue
import app.model2.MenuItem
import app.model2.MenuItemDetail
import com.music.player.mega.data.MusicDB
import androidx.room.RoomSQLiteQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Artists ([NetworkClient]), albums ([AppGraph]) and the links between them and songs. */
@RunWith(RobolectricTestRunner::class)
class LibraryDaoTest {
    /**
     * Set again before each test. appDatabase also empties every table, so ids and counts start
     * fresh.
     */
    private lateinit var db: MusicDB

    @Before
    fun openDatabase() {
        db = appDatabase()
    }

    @Test
    fun artistIsFoundByNameAndUpdated() = io {
        val artists = db.networkClient()
        // insertAlbum returns the new row id as a Long, narrowed here for the finder calls.
        val id = artists.insertAlbum(MenuItem(name = "Queen", label = "UC1")).toInt()
        assertEquals("UC1", artists.findAlbumByName("Queen")!!.label)
        assertNull(artists.findAlbumByName("Nobody"))
        val artist = artists.findMenuById(id)!!
        // The change is made on the fetched object and reaches the table only through updateAlbum.
        artist.title = "https://img/queen"
        artists.updateAlbum(artist)
        assertEquals("https://img/queen", artists.findMenuById(id)!!.title)
    }

    @Test
    fun albumIsFoundByNameKeyAndIdAndUpdated() = io {
        val albums = db.appGraph()
        val id = albums.insertArtist(MenuItemDetail(name = "Innuendo", subtitle = "Queen", label = "MPRE1")).toInt()
        assertEquals(id, albums.findArtistByName("Innuendo")!!.id)
        // getItemDetails finds the album by its label, MPRE1 here, and answers null for an unknown
        // label.
        assertEquals(id, albums.getItemDetails("MPRE1")!!.id)
        val album = albums.getItem(id)!!
        album.enabled = true
        albums.updateItem(album)
        assertTrue(albums.getItem(id)!!.enabled)
        assertNull(albums.getItemDetails("none"))
    }

    @Test
    fun linksAreStoredOnceAndAnswered() = io {
        val songId = db.songs().insertSong(song("v1")).toInt()
        val artists = db.networkClient()
        val albums = db.appGraph()
        val artistId = artists.insertAlbum(MenuItem(name = "Queen")).toInt()
        val albumId = albums.insertArtist(MenuItemDetail(name = "Innuendo")).toInt()

        // Each link is inserted twice. The table counts of one at the end show the repeat neither
        // throws nor adds a row.
        repeat(2) {
            artists.insertTrackAlbum(AlbumLink(songId, artistId))
            albums.insertTrackArtist(IdPair(songId, albumId))
            artists.insertAlbumArtist(ArtistLink(albumId, artistId))
        }
        assertTrue(artists.hasSongAlbum(songId, artistId))
        assertTrue(albums.hasSongArtist(songId, albumId))
        assertTrue(artists.hasAlbumArtist(artistId, albumId))
        // hasAlbumArtist takes the artist id first, then the album id. Swapping them answers
        // false, though the ArtistLink was built album first.
        assertFalse(artists.hasAlbumArtist(albumId, artistId))
        // The songs DAO finds the album through the link written by appGraph.insertTrackArtist.
        assertEquals(albumId, db.songs().findAlbumId(songId))
        assertEquals(listOf(1, 1, 1), listOf(count("song_artist"), count("song_album"), count("album_artist")))
    }

    @Test
    fun favouriteAlbumsAndAlbumSongsAreListed() = io {
        val albums = db.appGraph()
        val liked = albums.insertArtist(MenuItemDetail(name = "Innuendo", enabled = true)).toInt()
        albums.insertArtist(MenuItemDetail(name = "Jazz"))
        val songId = db.songs().insertSong(song("v1")).toInt()
        albums.insertTrackArtist(IdPair(songId, liked))

        // The second argument of acquire is the number of bind arguments. Index 1 is bound to 1,
        // the stored form of enabled = true.
        val favourites = RoomSQLiteQuery.acquire("SELECT * FROM albums WHERE enabled = ?", 1).apply { bindLong(1, 1) }
        // With 1 as the third argument, call() yields MenuItemDetail rows, as the cast shows. Only
        // the liked album comes back.
        assertEquals(listOf("Innuendo"), (CursorQueryTask(albums, favourites, 1).call() as List<*>).map { (it as MenuItemDetail).name })

        val albumSongs = RoomSQLiteQuery.acquire("SELECT * FROM song_album WHERE value = ?", 1).apply { bindLong(1, liked.toLong()) }
        // With 2, each row is a KeyValue whose key is the link and whose value is the song.
        val rows = (CursorQueryTask(albums, albumSongs, 2).call() as List<*>).map { it as KeyValue }
        assertEquals(listOf("v1"), rows.map { it.value.title })
        assertEquals(IdPair(songId, liked), rows.single().key)
    }

    /**
     * Plain SQL on the open helper's readable database. use closes the cursor even if the read
     * throws.
     */
    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use {
        it.moveToFirst()
        it.getInt(0)
    }
}
