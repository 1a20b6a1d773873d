package app.core

import android.database.Cursor
import app.model2.MessageRecord
import com.facebook.appevents.l7
import com.facebook.appevents.vD
import com.music.player.mega.data.MusicDB
import persistence.Database
import persistence.PagedSource
import persistence.QueryBuilder
import strings.StringDecoder

class SongDao(db: MusicDB) : Cache {
    val db: Database
    val insertAdapter: TrackInsertAdapter
    val deleteAdapter: TrackBinder
    val updateAdapter: TrackBinder
    val favoriteStatement: SongStatement
    val stateStatement: SongStatement
    val hiddenStatement: SongStatement
    val playCountStatement: SongStatement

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

    override fun updateSong(T: MessageRecord) {
        val database = db
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            updateAdapter.handle(T)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getSongByPath(FileName: String?): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        if (FileName == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, FileName)
        }
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            // every column index is resolved before the first row is read
            val columns = intArrayOf(
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            )
            if (cursor.moveToFirst()) {
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    if (cursor.isNull(columns[3])) null else cursor.getString(columns[3]),
                    if (cursor.isNull(columns[4])) null else cursor.getString(columns[4]),
                    if (cursor.isNull(columns[5])) null else cursor.getString(columns[5]),
                    if (cursor.isNull(columns[6])) null else cursor.getString(columns[6]),
                    if (cursor.isNull(columns[7])) null else cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    if (cursor.isNull(columns[12])) null else cursor.getString(columns[12]),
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

    override fun updateAll(T: List<MessageRecord>) {
        val songsDb = db
        songsDb.beginTransaction()
        try {
            for (msg in T) {
                updateSong(msg)
            }
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
        }
    }

    override fun getFavoriteById(IsValuable: Int): Int? {
        var result: Int? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        statement.bindLong(1, IsValuable.toLong())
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

    override fun getFlagById(id: Int): Int? {
        var result: Int? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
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

    override fun setFavoriteById(id: Int, isFavorite: Boolean) {
        val songsDb = db
        songsDb.assertNotMainThread()
        val stmt = favoriteStatement.acquire()
        stmt.bindLong(1, (if (isFavorite) 1 else 0).toLong())
        stmt.bindLong(2, id.toLong())
        songsDb.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            songsDb.setTransactionSuccessful()
        } finally {
            songsDb.endTransaction()
            favoriteStatement.release(stmt)
        }
    }

    override fun getSongByTitle(Language: String?): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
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
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            )
            if (cursor.moveToFirst()) {
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    if (cursor.isNull(columns[3])) null else cursor.getString(columns[3]),
                    if (cursor.isNull(columns[4])) null else cursor.getString(columns[4]),
                    if (cursor.isNull(columns[5])) null else cursor.getString(columns[5]),
                    if (cursor.isNull(columns[6])) null else cursor.getString(columns[6]),
                    if (cursor.isNull(columns[7])) null else cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    if (cursor.isNull(columns[12])) null else cursor.getString(columns[12]),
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

    override fun getSongById(id: Int): MessageRecord? {
        var result: MessageRecord? = null
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        statement.bindLong(1, id.toLong())
        val songsDb = db
        songsDb.assertNotMainThread()
        val cursor: Cursor = l7.s(songsDb, statement, false)
        try {
            // every column index is resolved before the first row is read
            val columns = intArrayOf(
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf())),
                vD.Wg1M(cursor,StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            )
            if (cursor.moveToFirst()) {
                result = MessageRecord(
                    cursor.getInt(columns[0]),
                    cursor.getLong(columns[1]),
                    cursor.getLong(columns[2]),
                    if (cursor.isNull(columns[3])) null else cursor.getString(columns[3]),
                    if (cursor.isNull(columns[4])) null else cursor.getString(columns[4]),
                    if (cursor.isNull(columns[5])) null else cursor.getString(columns[5]),
                    if (cursor.isNull(columns[6])) null else cursor.getString(columns[6]),
                    if (cursor.isNull(columns[7])) null else cursor.getString(columns[7]),
                    cursor.getLong(columns[8]),
                    cursor.getLong(columns[9]),
                    cursor.getLong(columns[10]),
                    cursor.getLong(columns[11]),
                    if (cursor.isNull(columns[12])) null else cursor.getString(columns[12]),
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

    override fun observeSongById(id: Int): PagedSource {
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val statement = QueryBuilder.acquire(1, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        statement.bindLong(1, id.toLong())
        return db.invalidationTracker.createObservable(arrayOf<String>(), false, RecordQuery(this, statement, 6))
    }
}
