package com.facebook.appevents

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/** R8's static holder com.facebook.appevents.l7, under the name the decompiled DAOs use: [s] (= Room's DBUtil.query). */
object l7 {
    /** Runs [sqLiteQuery] on [db] (Room's DBUtil.query without a cancellation signal). */
    @JvmStatic
    fun s(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maySort: Boolean): Cursor = query(db, sqLiteQuery, maySort, null)
}
