/*
 * Reads and writes rows of the songs table through a Room database and maps each full row to a
 * MessageRecord. Single-row lookups take a pooled RoomSQLiteQuery, bind its argument, resolve all
 * 41 column indexes, read at most the first cursor row, and close the cursor and release the query
 * in finally. Writes go through adapters and shared statements built once in init. Each write runs
 * inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. The observe methods return LiveData that the invalidation tracker recomputes
 * whenever the songs table changes, and the list readers pass their cursor to RecordQuery.readAll
 * through db.select.
 */
package app.core

import android.database.Cursor
import com.facebook.appevents.l7
import app.model2.MessageRecord
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as QueryBuilder
import androidx.room.util.getColumnIndexOrThrow
import downloads.Priority
import com.music.player.mega.data.MusicDB
import strings.StringDecoder

/**
 * Implements Cache over a MusicDB instance. All state is set in init and only read afterwards, so
 * each method works from the same database, adapters and statements.
 */
class SongDao(db: MusicDB) : Cache {
    /**
     * JvmField exposes the database as a plain Java field. Every query, transaction and LiveData
     * in this class runs against it.
     */
    @JvmField
    val db: Database
    /**
     * Used only by insertSong, which takes the new row id from insertAndReturnId.
     */
    val insertAdapter: TrackInsertAdapter
    val deleteAdapter: TrackBinder
    /**
     * Used by updateSong to write a whole MessageRecord through handle.
     */
    val updateAdapter: TrackBinder
    /**
     * Reused by setFavoriteById, which binds the 0/1 flag to parameter 1 and the id to parameter
     * 2.
     */
    val favoriteStatement: SongStatement
    /**
     * Reused by setPlayCountById, which binds the count to parameter 1 and the id to parameter 2.
     */
    val stateStatement: SongStatement
    /**
     * Reused by setHiddenById with the same two-parameter layout as favoriteStatement.
     */
    val hiddenStatement: SongStatement
    val playCountStatement: SongStatement

    /**
     * Builds the adapters and statements once per DAO so that later calls only acquire, bind and
     * release them instead of creating new ones.
     */
    init {
        this.db = db
        insertAdapter = TrackInsertAdapter(db, 0)
        TrackInsertAdapter(db, 1)
        deleteAdapter = TrackBinder(db, 0)
        TrackBinder(db, 1)
        updateAdapter = TrackBinder(db, 2)
        SongStatement(db, 1)
        favoriteStatement = SongStatement(db, 2)
        stateStatement = SongStatement(db, 3)
        hiddenStatement = SongStatement(db, 4)
        playCountStatement = SongStatement(db, 0)
    }

    /**
     * Writes one record inside its own transaction. When updateAll calls it, this transaction
     * nests inside the outer one and joins it.
     */
    override fun updateSong(T: MessageRecord) {
        val database = db
        // Room throws here if the call runs on the main thread, unless main-thread queries were
        // allowed when the database was built.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            updateAdapter.handle(T)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the first row whose sourceUrl equals FileName, or null. A null FileName binds SQL
     * NULL, and because `sourceUrl = NULL` is never true in SQL, no row matches and the result is
     * null.
     */
    override fun getSongByPath(FileName: String?): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        // The second argument, 1, is the number of bind parameters. It must match the single
        // placeholder in the SQL.
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE sourceUrl = ? LIMIT 1", 1)
        if (FileName == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, FileName)
        }
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        // The try ensures that a missing column or a failing read still closes the cursor and
        // releases the query.
        try {
            // every column index is resolved before the first row is read
            val columns = intArrayOf(
                getColumnIndexOrThrow(cursor, "id"),
                getColumnIndexOrThrow(cursor, "createdAt"),
                getColumnIndexOrThrow(cursor, "createdAtLocal"),
                getColumnIndexOrThrow(cursor, "title"),
                getColumnIndexOrThrow(cursor, "body"),
                getColumnIndexOrThrow(cursor, "subtitle"),
                getColumnIndexOrThrow(cursor, "caption"),
                getColumnIndexOrThrow(cursor, "displayName"),
                getColumnIndexOrThrow(cursor, "sentAt"),
                getColumnIndexOrThrow(cursor, "readAt"),
                getColumnIndexOrThrow(cursor, "deliveredAt"),
                getColumnIndexOrThrow(cursor, "expiresAt"),
                getColumnIndexOrThrow(cursor, "senderId"),
                getColumnIndexOrThrow(cursor, "starred"),
                getColumnIndexOrThrow(cursor, "updatedAt"),
                getColumnIndexOrThrow(cursor, "archived"),
                getColumnIndexOrThrow(cursor, "lastOpenedAt"),
                getColumnIndexOrThrow(cursor, "lastSyncAt"),
                getColumnIndexOrThrow(cursor, "startAt"),
                getColumnIndexOrThrow(cursor, "endAt"),
                getColumnIndexOrThrow(cursor, "sourceUrl"),
                getColumnIndexOrThrow(cursor, "sourceLabel"),
                getColumnIndexOrThrow(cursor, "muted"),
                getColumnIndexOrThrow(cursor, "threadKey"),
                getColumnIndexOrThrow(cursor, "previewText"),
                getColumnIndexOrThrow(cursor, "fallbackName"),
                getColumnIndexOrThrow(cursor, "avatarUrl"),
                getColumnIndexOrThrow(cursor, "iconUrl"),
                getColumnIndexOrThrow(cursor, "thumbnailUrl"),
                getColumnIndexOrThrow(cursor, "tagsText"),
                getColumnIndexOrThrow(cursor, "folderName"),
                getColumnIndexOrThrow(cursor, "state"),
                getColumnIndexOrThrow(cursor, "priority"),
                getColumnIndexOrThrow(cursor, "retryCount"),
                getColumnIndexOrThrow(cursor, "firstSeenAt"),
                getColumnIndexOrThrow(cursor, "lastSeenAt"),
                getColumnIndexOrThrow(cursor, "scheduledAt"),
                getColumnIndexOrThrow(cursor, "note"),
                getColumnIndexOrThrow(cursor, "kind"),
                getColumnIndexOrThrow(cursor, "pinned"),
                getColumnIndexOrThrow(cursor, "flagged")
            )
            // moveToFirst is false on an empty result. Only the first row is mapped, and LIMIT 1
            // keeps the cursor to at most one row.
            if (cursor.moveToFirst()) {
                // Arguments follow the order of the columns array. Integer flag columns become
                // Booleans through `!= 0`, so a stored 1 or 5 gives true and 0 gives false. Only
                // the columns checked with isNull can come back as null strings. The others are
                // read directly with getString.
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    cursor.getString(columns[3]),
                    cursor.getString(columns[4]),
                    cursor.getString(columns[5]),
                    cursor.getString(columns[6]),
                    cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    cursor.getString(columns[12]),
                    cursor.getInt(columns[13]) != 0,
                    cursor.getLong(columns[14]),
                    cursor.getInt(columns[15]) != 0,
                    cursor.getLong(columns[16]),
                    cursor.getLong(columns[17]),
                    cursor.getLong(columns[18]),
                    cursor.getLong(columns[19]),
                    if (cursor.isNull(columns[20])) null else cursor.getString(columns[20]),
                    if (cursor.isNull(columns[21])) null else cursor.getString(columns[21]),
                    cursor.getInt(columns[22]) != 0,
                    if (cursor.isNull(columns[23])) null else cursor.getString(columns[23]),
                    if (cursor.isNull(columns[24])) null else cursor.getString(columns[24]),
                    if (cursor.isNull(columns[25])) null else cursor.getString(columns[25]),
                    if (cursor.isNull(columns[26])) null else cursor.getString(columns[26]),
                    if (cursor.isNull(columns[27])) null else cursor.getString(columns[27]),
                    if (cursor.isNull(columns[28])) null else cursor.getString(columns[28]),
                    if (cursor.isNull(columns[29])) null else cursor.getString(columns[29]),
                    if (cursor.isNull(columns[30])) null else cursor.getString(columns[30]),
                    cursor.getInt(columns[31]),
                    cursor.getLong(columns[32]),
                    cursor.getInt(columns[33]),
                    cursor.getLong(columns[34]),
                    cursor.getLong(columns[35]),
                    cursor.getLong(columns[36]),
                    if (cursor.isNull(columns[37])) null else cursor.getString(columns[37]),
                    cursor.getInt(columns[38]),
                    cursor.getInt(columns[39]) != 0,
                    cursor.getInt(columns[40]) != 0
                )
            } else {
                result = null
            }
        } finally {
            // The cursor is closed before the query goes back to Room's pool. After release the
            // statement must not be bound or read again.
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Runs every per-record update inside one outer transaction, so a failure on any record rolls
     * back all of them. An empty list commits an empty transaction.
     */
    override fun updateAll(T: List<MessageRecord>) {
        val songsDb = db
        songsDb.beginTransaction()
        try {
            // Each updateSong call starts and ends a nested transaction. Because it succeeds only
            // as part of the outer one, nothing is kept until the outer setTransactionSuccessful
            // and endTransaction run.
            for (msg in T) {
                updateSong(msg)
            }
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
        }
    }

    /**
     * Returns the pinned column of the row with id IsValuable as an Int. It gives null when no row
     * has that id or when pinned is NULL.
     */
    override fun getFavoriteById(IsValuable: Int): Int? {
        var result: Int? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire("SELECT pinned FROM songs WHERE id = ?", 1)
        // The Int id widens to a long, which is the only integer type SQLite binding accepts.
        statement.bindLong(1, IsValuable.toLong())
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            // Checking isNull keeps a stored NULL from being read by getInt as 0, so the caller
            // can tell a NULL apart from a real 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Returns the priority column for the given id. It gives null for a missing row or a NULL
     * value, by the same steps as getFavoriteById.
     */
    override fun getFlagById(id: Int): Int? {
        var result: Int? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire("SELECT priority FROM songs WHERE id = ?", 1)
        statement.bindLong(1, id.toLong())
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Sets one row's flag through the shared favoriteStatement. executeUpdateDelete affects zero
     * rows when the id does not exist, and nothing in that case is reported to the caller.
     */
    override fun setFavoriteById(id: Int, isFavorite: Boolean) {
        val songsDb = db
        songsDb.assertNotMainThread()
        // The statement is acquired before the transaction starts and is handed back only in
        // finally. Skipping release would leave the shared statement marked as in use.
        val stmt = favoriteStatement.acquire()
        // A Boolean has no SQLite binding, so true is stored as 1 and false as 0.
        stmt.bindLong(1, (if (isFavorite) 1 else 0).toLong())
        stmt.bindLong(2, id.toLong())
        // Binding happens before beginTransaction. A bind failure therefore throws without opening
        // a transaction, but it also skips the release in finally.
        songsDb.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
            favoriteStatement.release(stmt)
        }
    }

    /**
     * Same lookup as getSongByPath but it matches on title. A null Language binds NULL and so
     * always returns null, and when several rows share a title, LIMIT 1 returns whichever one
     * SQLite yields first.
     */
    override fun getSongByTitle(Language: String?): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE title = ? LIMIT 1", 1)
        if (Language == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, Language)
        }
        val songsDb  = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            // every column index is resolved before the first row is read
            val columns = intArrayOf(
                getColumnIndexOrThrow(cursor, "id"),
                getColumnIndexOrThrow(cursor, "createdAt"),
                getColumnIndexOrThrow(cursor, "createdAtLocal"),
                getColumnIndexOrThrow(cursor, "title"),
                getColumnIndexOrThrow(cursor, "body"),
                getColumnIndexOrThrow(cursor, "subtitle"),
                getColumnIndexOrThrow(cursor, "caption"),
                getColumnIndexOrThrow(cursor, "displayName"),
                getColumnIndexOrThrow(cursor, "sentAt"),
                getColumnIndexOrThrow(cursor, "readAt"),
                getColumnIndexOrThrow(cursor, "deliveredAt"),
                getColumnIndexOrThrow(cursor, "expiresAt"),
                getColumnIndexOrThrow(cursor, "senderId"),
                getColumnIndexOrThrow(cursor, "starred"),
                getColumnIndexOrThrow(cursor, "updatedAt"),
                getColumnIndexOrThrow(cursor, "archived"),
                getColumnIndexOrThrow(cursor, "lastOpenedAt"),
                getColumnIndexOrThrow(cursor, "lastSyncAt"),
                getColumnIndexOrThrow(cursor, "startAt"),
                getColumnIndexOrThrow(cursor, "endAt"),
                getColumnIndexOrThrow(cursor, "sourceUrl"),
                getColumnIndexOrThrow(cursor, "sourceLabel"),
                getColumnIndexOrThrow(cursor, "muted"),
                getColumnIndexOrThrow(cursor, "threadKey"),
                getColumnIndexOrThrow(cursor, "previewText"),
                getColumnIndexOrThrow(cursor, "fallbackName"),
                getColumnIndexOrThrow(cursor, "avatarUrl"),
                getColumnIndexOrThrow(cursor, "iconUrl"),
                getColumnIndexOrThrow(cursor, "thumbnailUrl"),
                getColumnIndexOrThrow(cursor, "tagsText"),
                getColumnIndexOrThrow(cursor, "folderName"),
                getColumnIndexOrThrow(cursor, "state"),
                getColumnIndexOrThrow(cursor, "priority"),
                getColumnIndexOrThrow(cursor, "retryCount"),
                getColumnIndexOrThrow(cursor, "firstSeenAt"),
                getColumnIndexOrThrow(cursor, "lastSeenAt"),
                getColumnIndexOrThrow(cursor, "scheduledAt"),
                getColumnIndexOrThrow(cursor, "note"),
                getColumnIndexOrThrow(cursor, "kind"),
                getColumnIndexOrThrow(cursor, "pinned"),
                getColumnIndexOrThrow(cursor, "flagged")
            )
            // An empty cursor leaves result null, which is the answer for an unknown title.
            if (cursor.moveToFirst()) {
                // Same mapping as getSongByPath. A change to the column list or the MessageRecord
                // constructor must be made in all three copies.
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    cursor.getString(columns[3]),
                    cursor.getString(columns[4]),
                    cursor.getString(columns[5]),
                    cursor.getString(columns[6]),
                    cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    cursor.getString(columns[12]),
                    cursor.getInt(columns[13]) != 0,
                    cursor.getLong(columns[14]),
                    cursor.getInt(columns[15]) != 0,
                    cursor.getLong(columns[16]),
                    cursor.getLong(columns[17]),
                    cursor.getLong(columns[18]),
                    cursor.getLong(columns[19]),
                    if (cursor.isNull(columns[20])) null else cursor.getString(columns[20]),
                    if (cursor.isNull(columns[21])) null else cursor.getString(columns[21]),
                    cursor.getInt(columns[22]) != 0,
                    if (cursor.isNull(columns[23])) null else cursor.getString(columns[23]),
                    if (cursor.isNull(columns[24])) null else cursor.getString(columns[24]),
                    if (cursor.isNull(columns[25])) null else cursor.getString(columns[25]),
                    if (cursor.isNull(columns[26])) null else cursor.getString(columns[26]),
                    if (cursor.isNull(columns[27])) null else cursor.getString(columns[27]),
                    if (cursor.isNull(columns[28])) null else cursor.getString(columns[28]),
                    if (cursor.isNull(columns[29])) null else cursor.getString(columns[29]),
                    if (cursor.isNull(columns[30])) null else cursor.getString(columns[30]),
                    cursor.getInt(columns[31]),
                    cursor.getLong(columns[32]),
                    cursor.getInt(columns[33]),
                    cursor.getLong(columns[34]),
                    cursor.getLong(columns[35]),
                    cursor.getLong(columns[36]),
                    if (cursor.isNull(columns[37])) null else cursor.getString(columns[37]),
                    cursor.getInt(columns[38]),
                    cursor.getInt(columns[39]) != 0,
                    cursor.getInt(columns[40]) != 0
                )
            } else {
                result = null
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Looks up one row by id. The SQL has no LIMIT, but only the first row is read, and on an id
     * column that is unique this is the only row.
     */
    override fun getSongById(id: Int): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE id = ?", 1)
        statement.bindLong(1, id.toLong())
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            // every column index is resolved before the first row is read
            val columns = intArrayOf(
                getColumnIndexOrThrow(cursor, "id"),
                getColumnIndexOrThrow(cursor, "createdAt"),
                getColumnIndexOrThrow(cursor, "createdAtLocal"),
                getColumnIndexOrThrow(cursor, "title"),
                getColumnIndexOrThrow(cursor, "body"),
                getColumnIndexOrThrow(cursor, "subtitle"),
                getColumnIndexOrThrow(cursor, "caption"),
                getColumnIndexOrThrow(cursor, "displayName"),
                getColumnIndexOrThrow(cursor, "sentAt"),
                getColumnIndexOrThrow(cursor, "readAt"),
                getColumnIndexOrThrow(cursor, "deliveredAt"),
                getColumnIndexOrThrow(cursor, "expiresAt"),
                getColumnIndexOrThrow(cursor, "senderId"),
                getColumnIndexOrThrow(cursor, "starred"),
                getColumnIndexOrThrow(cursor, "updatedAt"),
                getColumnIndexOrThrow(cursor, "archived"),
                getColumnIndexOrThrow(cursor, "lastOpenedAt"),
                getColumnIndexOrThrow(cursor, "lastSyncAt"),
                getColumnIndexOrThrow(cursor, "startAt"),
                getColumnIndexOrThrow(cursor, "endAt"),
                getColumnIndexOrThrow(cursor, "sourceUrl"),
                getColumnIndexOrThrow(cursor, "sourceLabel"),
                getColumnIndexOrThrow(cursor, "muted"),
                getColumnIndexOrThrow(cursor, "threadKey"),
                getColumnIndexOrThrow(cursor, "previewText"),
                getColumnIndexOrThrow(cursor, "fallbackName"),
                getColumnIndexOrThrow(cursor, "avatarUrl"),
                getColumnIndexOrThrow(cursor, "iconUrl"),
                getColumnIndexOrThrow(cursor, "thumbnailUrl"),
                getColumnIndexOrThrow(cursor, "tagsText"),
                getColumnIndexOrThrow(cursor, "folderName"),
                getColumnIndexOrThrow(cursor, "state"),
                getColumnIndexOrThrow(cursor, "priority"),
                getColumnIndexOrThrow(cursor, "retryCount"),
                getColumnIndexOrThrow(cursor, "firstSeenAt"),
                getColumnIndexOrThrow(cursor, "lastSeenAt"),
                getColumnIndexOrThrow(cursor, "scheduledAt"),
                getColumnIndexOrThrow(cursor, "note"),
                getColumnIndexOrThrow(cursor, "kind"),
                getColumnIndexOrThrow(cursor, "pinned"),
                getColumnIndexOrThrow(cursor, "flagged")
            )
            // Returns null when no row has this id.
            if (cursor.moveToFirst()) {
                // Same field order and the same rules for nulls and Booleans as the other two
                // full-row readers.
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    cursor.getString(columns[3]),
                    cursor.getString(columns[4]),
                    cursor.getString(columns[5]),
                    cursor.getString(columns[6]),
                    cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    cursor.getString(columns[12]),
                    cursor.getInt(columns[13]) != 0,
                    cursor.getLong(columns[14]),
                    cursor.getInt(columns[15]) != 0,
                    cursor.getLong(columns[16]),
                    cursor.getLong(columns[17]),
                    cursor.getLong(columns[18]),
                    cursor.getLong(columns[19]),
                    if (cursor.isNull(columns[20])) null else cursor.getString(columns[20]),
                    if (cursor.isNull(columns[21])) null else cursor.getString(columns[21]),
                    cursor.getInt(columns[22]) != 0,
                    if (cursor.isNull(columns[23])) null else cursor.getString(columns[23]),
                    if (cursor.isNull(columns[24])) null else cursor.getString(columns[24]),
                    if (cursor.isNull(columns[25])) null else cursor.getString(columns[25]),
                    if (cursor.isNull(columns[26])) null else cursor.getString(columns[26]),
                    if (cursor.isNull(columns[27])) null else cursor.getString(columns[27]),
                    if (cursor.isNull(columns[28])) null else cursor.getString(columns[28]),
                    if (cursor.isNull(columns[29])) null else cursor.getString(columns[29]),
                    if (cursor.isNull(columns[30])) null else cursor.getString(columns[30]),
                    cursor.getInt(columns[31]),
                    cursor.getLong(columns[32]),
                    cursor.getInt(columns[33]),
                    cursor.getLong(columns[34]),
                    cursor.getLong(columns[35]),
                    cursor.getLong(columns[36]),
                    if (cursor.isNull(columns[37])) null else cursor.getString(columns[37]),
                    cursor.getInt(columns[38]),
                    cursor.getInt(columns[39]) != 0,
                    cursor.getInt(columns[40]) != 0
                )
            } else {
                result = null
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Writes the hidden flag through hiddenStatement, binding 1 for true and 0 for false before
     * the id, and runs it in a transaction released in finally.
     */
    override fun setHiddenById(id: Int, isHidden: Boolean) {
        val songsDb = db
        songsDb.assertNotMainThread()
        val stmt = hiddenStatement.acquire()
        stmt.bindLong(1, (if (isHidden) 1 else 0).toLong())
        stmt.bindLong(2, id.toLong())
        songsDb.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
            hiddenStatement.release(stmt)
        }
    }

    /**
     * Binds playCount into stateStatement as parameter 1 and the id as parameter 2, then runs the
     * update in its own transaction. For example, id 7 with a count of 3 binds 3 and then 7.
     */
    override fun setPlayCountById(id: Int, playCount: Int) {
        val songsDb = db
        songsDb.assertNotMainThread()
        val stmt = stateStatement.acquire()
        stmt.bindLong(1, playCount.toLong())
        stmt.bindLong(2, id.toLong())
        songsDb.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
            stateStatement.release(stmt)
        }
    }

    /**
     * Inserts one record and returns the row id reported by insertAdapter. If the insert throws,
     * endTransaction rolls it back and the exception propagates, so the initial 0 is never
     * returned.
     */
    override fun insertSong(message: MessageRecord): Long {
        var result = 0L
        val songsDb = db
        songsDb.assertNotMainThread()
        songsDb.beginTransaction()
        try {
            result = insertAdapter.insertAndReturnId(message)
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
        }
        return result
    }

    /**
     * The statement is not released here because the LiveData keeps it to re-run the query.
     * Listing "songs" makes the tracker recompute the value after any write to that table, and
     * false means the query is not wrapped in a transaction.
     */
    override fun observeSongById(id: Int): LiveData<MessageRecord?> {
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE id = ?", 1)
        statement.bindLong(1, id.toLong())
        return db.invalidationTracker.createLiveData(arrayOf("songs"), false, RecordQuery<MessageRecord?>(this, statement, 6))
    }

    /**
     * Gives three outcomes: null when no row has this id, true when state equals
     * Priority.COMPLETE.value, and false for any other state.
     */
    override fun isDownloaded(id: Int): Boolean? =
        db.select("SELECT state FROM songs WHERE id = ?", id) { c ->
            if (c.moveToFirst()) c.getInt(0) == Priority.COMPLETE.value else null
        }

    /**
     * EXISTS always yields exactly one row holding 0 or 1, so the result is never null. It is true
     * only when a row with this sourceUrl is in the COMPLETE state.
     */
    override fun isDownloaded(url: String?): Boolean =
        db.select("SELECT EXISTS(SELECT 1 FROM songs WHERE sourceUrl = ? AND state = ?)", url, Priority.COMPLETE.value) { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /**
     * Delegates to getFlagById, so the value returned is the priority column of that row.
     */
    override fun getPlayCountById(id: Int): Int? = getFlagById(id)

    /** The same as [findAlbumId], as the playlist view model names it. */
    fun findSongId(songId: Int): Int? = findAlbumId(songId)

    /**
     * Reads the value column of the song_album table, not of songs. It returns null when no row
     * there has this id.
     */
    override fun findAlbumId(songId: Int): Int? =
        db.select("SELECT value FROM song_album WHERE id = ? LIMIT 1", songId) { c ->
            if (c.moveToFirst()) c.getInt(0) else null
        }

    /**
     * Returns every row with archived = 1, in ascending lastOpenedAt order.
     */
    override fun getQueue(): List<MessageRecord> =
        db.select("SELECT * FROM songs WHERE archived = 1 ORDER BY lastOpenedAt") { RecordQuery.readAll(it) }

    /**
     * Uses the same filter as getQueue but sorts by lastSyncAt. The order comes from the stored
     * values, so repeated calls give the same order until those values change.
     */
    override fun getShuffledQueue(): List<MessageRecord> =
        db.select("SELECT * FROM songs WHERE archived = 1 ORDER BY lastSyncAt") { RecordQuery.readAll(it) }

    /**
     * Emits rows with a nonzero state whose muted column matches the flag, newest id first. For
     * example, video = true binds 1 and keeps only the rows where muted = 1.
     */
    override fun observeDownloads(video: Boolean): LiveData<List<MessageRecord>> {
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE state != 0 AND muted = ? ORDER BY id DESC", 1)
        statement.bindLong(1, if (video) 1L else 0L)
        return db.invalidationTracker.createLiveData(arrayOf("songs"), false, RecordQuery<List<MessageRecord>?>(this, statement, 5))
    }

    /**
     * Builds one placeholder per state. For example, states [1, 3] with muted 0 give `IN (?, ?)`,
     * 3 parameters and the bindings 1→1, 2→3, 3→0. An empty list leaves `IN ()`, and muted is then
     * bound at index 1.
     */
    override fun queryRecord(states: List<Int>, muted: Int): LiveData<List<MessageRecord>> {
        val marks = states.joinToString(", ") { "?" }
        val statement = QueryBuilder.acquire("SELECT * FROM songs WHERE state IN ($marks) AND muted = ? ORDER BY id DESC", states.size + 1)
        // Bind indexes start at 1, so state i goes to position i + 1, and muted takes the last
        // slot at states.size + 1.
        states.forEachIndexed { i, state -> statement.bindLong(i + 1, state.toLong()) }
        statement.bindLong(states.size + 1, muted.toLong())
        return db.invalidationTracker.createLiveData(arrayOf("songs"), false, RecordQuery<List<MessageRecord>?>(this, statement, 5))
    }

    /**
     * Same filter as observeDownloads without the muted condition, read once instead of observed.
     */
    override fun getDownloads(): List<MessageRecord> =
        db.select("SELECT * FROM songs WHERE state != 0 ORDER BY id DESC") { RecordQuery.readAll(it) }

    /**
     * Returns the rows with starred = 1. With no ORDER BY, SQL does not fix the order of the list.
     */
    override fun getFavorites(): List<MessageRecord> =
        db.select("SELECT * FROM songs WHERE starred = 1") { RecordQuery.readAll(it) }
}
