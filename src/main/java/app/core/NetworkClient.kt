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
class NetworkClient(@JvmField val database: MusicDB) {
    private val insertAdapter = RecordInsertBinder(database, 0)
    private val songLinkAdapter = RecordInsertBinder(database, 2)
    private val updateAdapter = EntityInsertAdapter(database, 1)
    private val albumLinkAdapter = object : EntityInsertionAdapter<ArtistLink>(database) {
        override fun createQuery() = "INSERT OR IGNORE INTO `album_artist` (`id`,`value`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ArtistLink) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.value.toLong())
        }
    }

    fun insertAlbum(item: MenuItem): Long = database.runInTransaction<Long> { insertAdapter.insertAndReturnId(item) }

    fun updateAlbum(item: MenuItem) {
        database.runInTransaction(Runnable { updateAdapter.handle(item) })
    }

    fun findAlbumByName(name: String): MenuItem? =
        database.select("SELECT * FROM artists WHERE name = ? LIMIT 1", name) { c -> if (c.moveToFirst()) read(c) else null }

    fun findMenuById(id: Int): MenuItem? =
        database.select("SELECT * FROM artists WHERE id = ?", id) { c -> if (c.moveToFirst()) read(c) else null }

    /** Links a song to an artist; an existing link is kept. */
    fun insertTrackAlbum(link: AlbumLink) {
        database.runInTransaction(Runnable { songLinkAdapter.insert(link) })
    }

    fun hasSongAlbum(songId: Int, artistId: Int): Boolean =
        database.select("SELECT EXISTS(SELECT 1 FROM song_artist WHERE id = ? AND value = ?)", songId, artistId) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    fun hasAlbumArtist(artistId: Int, albumId: Int): Boolean =
        database.select("SELECT EXISTS(SELECT 1 FROM album_artist WHERE id = ? AND value = ?)", albumId, artistId) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /** Links an album to an artist; an existing link is kept. */
    fun insertAlbumArtist(link: ArtistLink) {
        database.runInTransaction(Runnable { albumLinkAdapter.insert(link) })
    }

    private fun read(c: Cursor) = MenuItem(
        c.getInt(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("title")),
        c.getInt(c.getColumnIndexOrThrow("enabled")) != 0,
        c.getString(c.getColumnIndexOrThrow("label")),
    )
}
