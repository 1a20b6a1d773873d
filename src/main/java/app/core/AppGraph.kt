package app.core

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.model2.IdPair
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import com.music.player.mega.data.MusicDB

/** The albums DAO: [MenuItemDetail] rows (table `albums`) and their songs (`song_album`, [IdPair]: song id, album id). */
class AppGraph(@JvmField val database: MusicDB) {
    /**
     * nullif(?, 0) lets id 0 take the next row id; ABORT makes an insert with an existing id fail.
     */
    private val insertAdapter = object : EntityInsertionAdapter<MenuItemDetail>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `albums` (`id`,`name`,`title`,`subtitle`,`enabled`,`label`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MenuItemDetail) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.title)
            statement.bindString(4, entity.subtitle)
            statement.bindLong(5, if (entity.enabled) 1L else 0L)
            // label is the only column bound as NULL when absent.
            entity.label?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
        }
    }
    private val updateAdapter = PlaylistBinder(database, 1)
    private val songLinkAdapter = RecordInsertBinder(database, 1)

    /** Relation loader of [CursorQueryTask]: the song of each key (song id). */
    fun setMap(map: LongSparseArray<MessageRecord?>) = RecordQuery.fetchSongs(database, map)

    /** The album with this name. */
    fun findArtistByName(name: String): MenuItemDetail? = find("name", name)

    /** The album with this remote key (`label`). */
    fun getItemDetails(label: String?): MenuItemDetail? = find("label", label)

    /**
     * By row id; null when no album has it.
     */
    fun getItem(id: Int): MenuItemDetail? = find("id", id)

    /**
     * Returns the new row id, which callers use for the song links.
     */
    fun insertArtist(item: MenuItemDetail): Long = database.runInTransaction<Long> { insertAdapter.insertAndReturnId(item) }

    fun updateItem(item: MenuItemDetail) {
        database.runInTransaction(Runnable { updateAdapter.handle(item) })
    }

    /** The same as [insertTrackArtist], as the track loader names it. */
    fun insertSongArtist(link: IdPair) = insertTrackArtist(link)

    /** Links a song to an album; an existing link is kept. */
    fun insertTrackArtist(link: IdPair) {
        database.runInTransaction(Runnable { songLinkAdapter.insert(link) })
    }

    /**
     * song_album stores the song in `id` and the album in `value`.
     */
    fun hasSongArtist(songId: Int, albumId: Int): Boolean =
        database.select("SELECT EXISTS(SELECT 1 FROM song_album WHERE id = ? AND value = ?)", songId, albumId) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /**
     * column is put into the SQL text, so it must be one of the fixed names passed above; only
     * value is bound.
     */
    private fun find(column: String, value: Any?): MenuItemDetail? =
        database.select("SELECT * FROM albums WHERE $column = ? LIMIT 1", value) { c -> if (c.moveToFirst()) read(c) else null }

    /**
     * Columns are looked up by name, so the table's column order does not matter; a missing column
     * throws.
     */
    private fun read(c: Cursor) = MenuItemDetail(
        c.getInt(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("title")),
        c.getString(c.getColumnIndexOrThrow("subtitle")),
        c.getInt(c.getColumnIndexOrThrow("enabled")) != 0,
        c.getString(c.getColumnIndexOrThrow("label")),
    )
}
