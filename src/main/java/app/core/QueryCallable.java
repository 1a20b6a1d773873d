/*
 * Runs a prepared Room query against the LocalStore's database when called, and maps every result
 * row into a list whose element type depends on kind. Kinds 0 and 1 build ItemRecord objects from
 * nine columns; kind 0 reads them by position and kind 1 by column name. Any other kind builds
 * TypedItemPair objects, each pairing a LongKeyMap of id and value with a MessageRecord. For
 * those, every id is first collected into a LongSparseArray that is handed to setMap, and entries
 * are read back from it afterwards, all inside one transaction. call delegates to execute, and
 * finalize releases the query.
 */
package app.core;

import strings.StringDecoder;

import android.database.Cursor;

import app.model2.ItemRecord;
import app.model2.LongKeyMap;
import app.model2.MessageRecord;
import app.model2.TypedItemPair;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryCallable implements Callable {

    /**
     * Selects the row mapping in execute: 0 and 1 yield ItemRecord lists, and anything else yields
     * TypedItemPair lists.
     */
    public final int kind;
    public final LocalStore source;
    public final RoomSQLiteQuery query;

    public QueryCallable(LocalStore store, RoomSQLiteQuery query, int type) {
        this.kind = type;
        this.source = store;
        this.query = query;
    }

    /**
     * Each branch closes its cursor in a finally block, even when a column lookup or a constructor
     * throws.
     */
    public final ArrayList execute() {
        ArrayList results;
        RoomSQLiteQuery local = this.query;
        LocalStore cache = this.source;
        switch (this.kind) {
            case 0:
                Cursor cursor = DBUtil.query(cache.database, local, false);
                try {
                    // The list is presized to the row count, so an empty result returns an empty
                    // list, not null.
                    results = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by position, so the query must select them in exactly
                        // this order: an int, six nullable strings, an integer flag, then another
                        // int.
                        int columnIndex = cursor.getInt(0);
                        String metadata01 = cursor.isNull(1) ? null : cursor.getString(1);
                        String metadata02 = cursor.isNull(2) ? null : cursor.getString(2);
                        String metadata03 = cursor.isNull(3) ? null : cursor.getString(3);
                        String metadata04 = cursor.isNull(4) ? null : cursor.getString(4);
                        String metadata05 = cursor.isNull(5) ? null : cursor.getString(5);
                        String metadata06 = cursor.isNull(6) ? null : cursor.getString(6);
                        // Any nonzero integer counts as true; for example, 2 gives true and 0
                        // gives false.
                        boolean metadata07 = cursor.getInt(7) != 0;
                        int metadata09 = cursor.getInt(8);
                        results.add(new ItemRecord(columnIndex, metadata01, metadata02, metadata03, metadata04, metadata05, metadata06, metadata07, metadata09));
                    }
                    return results;
                } finally {
                    cursor.close();
                }
            case 1:
                cursor = DBUtil.query(cache.database, local, false);
                try {
                    // Every lookup runs before the first row is read, so a result missing any of
                    // these columns throws at once instead of partway through.
                    int cursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int metaIndex01 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int metaIndex02 = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int metaIndex03 = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int metaIndex04 = CursorUtil.getColumnIndexOrThrow(cursor, "target");
                    int metaIndex05 = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
                    int metaIndex06 = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int metaIndex07 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    int metaIndex08 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    results = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int v2 = cursor.getInt(cursorIndex);
                        String v3 = cursor.isNull(metaIndex01) ? null : cursor.getString(metaIndex01);
                        String v4 = cursor.isNull(metaIndex02) ? null : cursor.getString(metaIndex02);
                        String v5 = cursor.isNull(metaIndex03) ? null : cursor.getString(metaIndex03);
                        String v6 = cursor.isNull(metaIndex04) ? null : cursor.getString(metaIndex04);
                        String v7 = cursor.isNull(metaIndex05) ? null : cursor.getString(metaIndex05);
                        String v8 = cursor.isNull(metaIndex06) ? null : cursor.getString(metaIndex06);
                        boolean v9 = cursor.getInt(metaIndex07) != 0;
                        int v10 = cursor.getInt(metaIndex08);
                        results.add(new ItemRecord(v2, v3, v4, v5, v6, v7, v8, v9, v10));
                    }
                    return results;
                } finally {
                    cursor.close();
                }
            default:
                // The transaction covers the query, setMap and the mapping loop. It is marked
                // successful only after all of them finish, and the outer finally ends it even
                // when something throws.
                cache.database.beginTransaction();
                try {
                    cursor = DBUtil.query(cache.database, local, true);
                    try {
                        int cursorId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int metaIndex01 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                        // Collect the ids first so the related rows can be loaded in one pass.
                        LongSparseArray<MessageRecord> store = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            // Each id becomes a key with a null placeholder, so duplicate ids
                            // collapse into a single key.
                            store.put(cursor.getLong(cursorId), null);
                        }
                        // Rewinds to before the first row so the second loop visits every row
                        // again.
                        cursor.moveToPosition(-1);
                        cache.setMap(store);
                        results = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // The id is read as an int for the LongKeyMap but as a long for the
                            // lookup below.
                            LongKeyMap keyMap = new LongKeyMap(cursor.getInt(cursorId), cursor.getInt(metaIndex01));
                            // The default is null, so the pair holds a null message when the array
                            // has no value for that id.
                            MessageRecord message = (MessageRecord) store.get(cursor.getLong(cursorId), null);
                            results.add(new TypedItemPair(keyMap, message));
                        }
                        cache.database.setTransactionSuccessful();
                        return results;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    cache.database.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                return execute();
            case 1:
                return execute();
            case 2:
                return execute();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
