package app.core

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.model2.Stamp
import com.music.player.mega.data.MusicDB

/** The search-history DAO ([Stamp], table `search_history`, one row per query text). */
class PresenterBinding(@JvmField val database: MusicDB) {
    /** Deletes a search from the history (`handle(stamp)`). */
    @JvmField
    val databaseAdapter = ItemInsertBinder(database, 0)

    /**
     * nullif lets id 0 take a new row id; REPLACE swaps out any row the new one conflicts with.
     */
    private val insertAdapter = object : EntityInsertionAdapter<Stamp>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `search_history` (`id`,`timestamp`,`tag`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Stamp) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.timestamp)
            statement.bindString(3, entity.tag)
        }
    }

    /** Saves a search; searching the same text again replaces its row (newer timestamp). */
    fun insert(stamp: Stamp) {
        database.runInTransaction(Runnable { insertAdapter.insert(stamp) })
    }

    /** The searches, newest first. */
    fun getHistory(): List<Stamp> = database.select("SELECT * FROM search_history ORDER BY timestamp DESC") { c ->
        val list = ArrayList<Stamp>(c.count)
        // Columns are read by position (id, timestamp, tag), so they depend on the table's column
        // order.
        while (c.moveToNext()) list.add(Stamp(c.getInt(0), c.getLong(1), c.getString(2)))
        list
    }

    /** The searches, newest first, again after each change of the table. */
    fun observeHistory(): androidx.lifecycle.LiveData<List<Stamp>> =
        database.invalidationTracker.createLiveData(arrayOf("search_history"), false) { getHistory() }

    /** Deletes the whole history. */
    fun clear() {
        database.runInTransaction(Runnable { database.openHelper.writableDatabase.execSQL("DELETE FROM search_history") })
    }
}
