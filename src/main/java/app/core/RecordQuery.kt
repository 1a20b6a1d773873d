package app.core

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.model2.MessageRecord
import java.util.concurrent.Callable

/**
 * Reads the rows of a `songs` query as [MessageRecord]s, the callable behind the songs LiveData
 * (`InvalidationTracker.createLiveData`): [kind] 6 gives the first row or null, the other kinds the list.
 */
class RecordQuery<T>(private val dao: SongDao, private val statement: RoomSQLiteQuery, private val kind: Int) : Callable<T> {
    /**
     * Kind 6 reads only the first row (null if there is none); every other kind reads the whole
     * list, so T must match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = query(dao.db, statement, false, null).use { c ->
        if (kind == 6) (if (c.moveToFirst()) read(c) else null) else readAll(c)
    } as T

    /**
     * The statement is released only when this callable is collected, because it may be called
     * again after each table change.
     */
    protected fun finalize() {
        statement.release()
    }

    companion object {
        /** The song at the cursor's row, its columns looked up by name. */
        @JvmStatic
        fun read(c: Cursor): MessageRecord {
            // Looked up by name, so any column order works; a missing column throws.
            fun col(name: String) = getColumnIndexOrThrow(c, name)
            return MessageRecord(
                c.getInt(col("id")), c.getLong(col("createdAt")), c.getLong(col("createdAtLocal")),
                c.getString(col("title")), c.getString(col("body")), c.getString(col("subtitle")),
                c.getString(col("caption")), c.getString(col("displayName")), c.getLong(col("sentAt")),
                c.getLong(col("readAt")), c.getLong(col("deliveredAt")), c.getLong(col("expiresAt")),
                c.getString(col("senderId")), c.getInt(col("starred")) != 0, c.getLong(col("updatedAt")),
                c.getInt(col("archived")) != 0, c.getLong(col("lastOpenedAt")), c.getLong(col("lastSyncAt")),
                c.getLong(col("startAt")), c.getLong(col("endAt")), c.getString(col("sourceUrl")),
                c.getString(col("sourceLabel")), c.getInt(col("muted")) != 0, c.getString(col("threadKey")),
                c.getString(col("previewText")), c.getString(col("fallbackName")), c.getString(col("avatarUrl")),
                c.getString(col("iconUrl")), c.getString(col("thumbnailUrl")), c.getString(col("tagsText")),
                c.getString(col("folderName")), c.getInt(col("state")), c.getLong(col("priority")),
                c.getInt(col("retryCount")), c.getLong(col("firstSeenAt")), c.getLong(col("lastSeenAt")),
                c.getLong(col("scheduledAt")), c.getString(col("note")), c.getInt(col("kind")),
                c.getInt(col("pinned")) != 0, c.getInt(col("flagged")) != 0,
            )
        }

        @JvmStatic
        fun readAll(c: Cursor): List<MessageRecord> {
            // Rows are read from the cursor's current position, so a fresh cursor yields every
            // row.
            val list = ArrayList<MessageRecord>(c.count)
            while (c.moveToNext()) list.add(read(c))
            return list
        }

        /** Relation loader of the link tables: puts in [map] the song of each key (song id). */
        @JvmStatic
        fun fetchSongs(db: RoomDatabase, map: LongSparseArray<MessageRecord?>) {
            // An empty map would give `IN ()`, which is invalid SQL.
            if (map.isEmpty()) return
            // Example: keys 3 and 7 give `IN (3,7)`. Ids are inlined, not bound, so any number of
            // keys fits; keys with no song keep their old value.
            val ids = (0 until map.size()).joinToString(",") { map.keyAt(it).toString() }
            db.select("SELECT * FROM songs WHERE id IN ($ids)") { c ->
                while (c.moveToNext()) read(c).let { map.put(it.id.toLong(), it) }
            }
        }
    }
}

/**
 * Runs [sql] with [args] bound in order (strings as text, numbers and booleans as integers, null as NULL)
 * and hands the cursor to [read]; the cursor is closed and the query released afterwards.
 */
internal fun <R> RoomDatabase.select(sql: String, vararg args: Any?, read: (Cursor) -> R): R {
    // One placeholder per argument, bound from index 1; an argument of any other type must be a
    // Number, or the cast throws.
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> statement.bindNull(i + 1)
            is String -> statement.bindString(i + 1, arg)
            is Boolean -> statement.bindLong(i + 1, if (arg) 1L else 0L)
            else -> statement.bindLong(i + 1, (arg as Number).toLong())
        }
    }
    // Throws inside a suspending transaction, where this blocking query could deadlock.
    assertNotSuspendingTransaction()
    try {
        return query(this, statement, false, null).use(read)
    } finally {
        // Released even when read throws, so the statement goes back to Room's pool.
        statement.release()
    }
}
