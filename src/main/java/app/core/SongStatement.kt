package app.core

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The one-column updates of [SongDao], each bound as (value, id); [kind] selects the column. */
class SongStatement(db: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(db) {
    /**
     * Any kind other than 0..3 updates flagged. The value is bound first, then the id.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE songs SET starred = ? WHERE id = ?"
        1 -> "UPDATE songs SET state = ? WHERE id = ?"
        2 -> "UPDATE songs SET pinned = ? WHERE id = ?"
        3 -> "UPDATE songs SET priority = ? WHERE id = ?"
        else -> "UPDATE songs SET flagged = ? WHERE id = ?"
    }
}
