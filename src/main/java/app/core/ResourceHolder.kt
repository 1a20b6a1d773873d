/*
 * Appends entries to the request log: save binds a FileRecord into one INSERT OR REPLACE inside a
 * transaction and returns the row id.
 */
package app.core

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.model2.FileRecord
import com.music.player.mega.data.MusicDB

/** The request-log DAO ([FileRecord], table `request_log`). */
class ResourceHolder(@JvmField val database: MusicDB) {
    private val insertAdapter = object : EntityInsertionAdapter<FileRecord>(database) {
        // nullif turns id 0 into NULL, so a new record gets the next row id. A nonzero id that
        // already exists replaces that row instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `request_log` " +
            "(`id`,`name`,`createdAt`,`accessedAt`,`size`,`path`,`owner`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FileRecord) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.name)
            statement.bindLong(3, entity.createdAt)
            statement.bindLong(4, entity.accessedAt)
            statement.bindLong(5, entity.size)
            statement.bindString(6, entity.path)
            statement.bindString(7, entity.owner)
            statement.bindString(8, entity.label)
        }
    }

    /** Logs a request and returns its row id. */
    fun save(record: FileRecord): Long = database.runInTransaction<Long> { insertAdapter.insertAndReturnId(record) }
}
