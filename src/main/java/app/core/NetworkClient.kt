/*
 * Reads and writes artist rows and their links to songs and albums in the music database. Every
 * write runs inside a Room transaction, and every read goes through the select helper, which
 * closes its cursor. Artist rows come back through read. Link rows are (id, value) pairs, where id
 * is the song or album and value is the artist, and the has- checks query exactly those pairs.
 */
package app.core

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.model2.AlbumLink
import app.model2.ArtistLink
import app.model2.MenuItem
import com.music.player.mega.data.MusicDB

/**
 * The artists DAO: [MenuItem] rows (table `artists`), their songs (`song_artist`, [AlbumLink])
 * and their albums (`album_artist`, [ArtistLink]: album id, artist id).
 */
class NetworkClient(@JvmField val db: MusicDB) {
    private val insertAdapter = RecordInsertBinder(db, 0)
    private val songLinkAdapter = RecordInsertBinder(db, 2)
    private val updateAdapter = EntityInsertAdapter(db, 1)
    /**
     * The album-artist links use a hand-written adapter. OR IGNORE skips a pair that is already
     * stored, so inserting the same link twice leaves one row.
     */
    private val albumLinkAdapter = object : EntityInsertionAdapter<ArtistLink>(db) {
        override fun createQuery() = "INSERT OR IGNORE INTO `album_artist` (`id`,`value`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ArtistLink) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.value.toLong())
        }
    }

    fun insertAlbum(item: MenuItem): Long = db.runInTransaction<Long> { insertAdapter.insertAndReturnId(item) }

    fun updateAlbum(item: MenuItem) {
        db.runInTransaction(Runnable { updateAdapter.handle(item) })
    }

    fun findAlbumByName(name: String): MenuItem? =
        db.select("SELECT * FROM artists WHERE name = ? LIMIT 1", name) { c -> if (c.moveToFirst()) read(c) else null }

    /**
     * There is no LIMIT here, so only the first matching row is read; an id is expected to match
     * at most one row.
     */
    fun findMenuById(id: Int): MenuItem? =
        db.select("SELECT * FROM artists WHERE id = ?", id) { c -> if (c.moveToFirst()) read(c) else null }

    /** The same as [insertTrackAlbum], as the track loader names it. */
    fun insertSongAlbum(link: AlbumLink) = insertTrackAlbum(link)

    /** Links a song to an artist; an existing link is kept. */
    fun insertTrackAlbum(link: AlbumLink) {
        db.runInTransaction(Runnable { songLinkAdapter.insert(link) })
    }

    fun hasSongAlbum(songId: Int, artistId: Int): Boolean =
        db.select("SELECT EXISTS(SELECT 1 FROM song_artist WHERE id = ? AND value = ?)", songId, artistId) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /**
     * The arguments arrive as (artistId, albumId) but are bound as id = albumId and value =
     * artistId, matching how ArtistLink stores an album-artist pair; for example,
     * hasAlbumArtist(7, 3) checks for the row (3, 7).
     */
    fun hasAlbumArtist(artistId: Int, albumId: Int): Boolean =
        db.select("SELECT EXISTS(SELECT 1 FROM album_artist WHERE id = ? AND value = ?)", albumId, artistId) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /** Links an album to an artist; an existing link is kept. */
    fun insertAlbumArtist(link: ArtistLink) {
        db.runInTransaction(Runnable { albumLinkAdapter.insert(link) })
    }

    /**
     * Columns are looked up by name, so their order does not matter, but a missing column throws.
     * enabled is stored as an integer, and any nonzero value reads as true.
     */
    private fun read(c: Cursor) = MenuItem(
        c.getInt(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("title")),
        c.getInt(c.getColumnIndexOrThrow("enabled")) != 0,
        c.getString(c.getColumnIndexOrThrow("label")),
    )
}
