/*
 * Runs a prepared Room query against the holder's database and turns the rows into a list, with
 * the row shape chosen by kind. Kinds 0 and 1 both build MenuItemDetail objects: kind 0 reads the
 * columns by fixed position, and kind 1 reads them by column name. Every other kind reads id/value
 * pairs inside a transaction and pairs each one with a MessageRecord taken from a map handed to
 * the holder. call() runs query(), and the statement is released only when the task is finalized,
 * so the same task can be queried more than once before that.
 */
package app.core;

import strings.StringDecoder;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model2.IdPair;
import app.model2.KeyValue;
import app.model2.MenuItemDetail;
import app.model2.MessageRecord;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CursorQueryTask implements Callable {

    /**
     * Chooses the branch in query(): 0, 1, or any other value for the id/value form.
     */
    public final int kind;

    public final AppGraph holder;

    /**
     * Kept for the task's whole life; query() never releases it and finalize() does.
     */
    public final RoomSQLiteQuery statement;

    public CursorQueryTask(AppGraph holder, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.statement = statement;
    }

    public final ArrayList query() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        AppGraph holder = this.holder;

        switch (kind) {
            case 0:
                Cursor c1 = DBUtil.query(holder.database, statement, false);
                try {
                    ArrayList result = new ArrayList(c1.getCount());
                    while (c1.moveToNext()) {
                        MenuItemDetail item = new MenuItemDetail();
                        // Positions 0 to 5 must match the column order of the SELECT; a different
                        // order would fill the wrong fields.
                        item.id = c1.getInt(0);
                        item.name = c1.getString(1);
                        item.title = c1.getString(2);
                        item.subtitle = c1.getString(3);
                        // Any nonzero value counts as true, so 2 gives enabled = true and 0 gives
                        // false.
                        item.enabled = c1.getInt(4) != 0;
                        item.label = c1.isNull(5) ? null : c1.getString(5);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when a read throws.
                    c1.close();
                }

            case 1:
                Cursor c2 = DBUtil.query(holder.database, statement, false);
                try {
                    // Each lookup throws if its column is missing, so a query without, for
                    // example, label fails before any row is read.
                    int idIdx = CursorUtil.getColumnIndexOrThrow(c2, "id");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(c2, "name");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(c2, "title");
                    int subtitleIdx = CursorUtil.getColumnIndexOrThrow(c2, "subtitle");
                    int enabledIdx = CursorUtil.getColumnIndexOrThrow(c2, "enabled");
                    int labelIdx = CursorUtil.getColumnIndexOrThrow(c2, "label");
                    ArrayList result = new ArrayList(c2.getCount());
                    while (c2.moveToNext()) {
                        MenuItemDetail item = new MenuItemDetail();
                        item.id = c2.getInt(idIdx);
                        item.name = c2.getString(nameIdx);
                        item.title = c2.getString(titleIdx);
                        item.subtitle = c2.getString(subtitleIdx);
                        item.enabled = c2.getInt(enabledIdx) != 0;
                        item.label = c2.isNull(labelIdx) ? null : c2.getString(labelIdx);
                        result.add(item);
                    }
                    return result;
                } finally {
                    c2.close();
                }

            default:
                // Both passes over the cursor and the call to setMap run in one transaction; if
                // setTransactionSuccessful is never reached, endTransaction in the outer finally
                // rolls the transaction back.
                holder.database.beginTransaction();
                try {
                    Cursor c3 = DBUtil.query(holder.database, statement, true);
                    try {
                        int idIdx = CursorUtil.getColumnIndexOrThrow(c3, "id");
                        int secondIdx = CursorUtil.getColumnIndexOrThrow(c3, "value");
                        // collect the keys first so the holder can load the related records in one pass
                        LongSparseArray<MessageRecord> map = new LongSparseArray<>();
                        while (c3.moveToNext()) {
                            // Values start as null, and a repeated id overwrites the same key: ids
                            // 7, 7, 9 leave two keys, but the second loop still adds three
                            // entries.
                            map.put(c3.getLong(idIdx), null);
                        }
                        // Rewinds to before the first row; without this, the second loop would
                        // start past the end and return an empty list.
                        c3.moveToPosition(-1);
                        holder.setMap(map);
                        ArrayList result = new ArrayList(c3.getCount());
                        while (c3.moveToNext()) {
                            int firstId = c3.getInt(idIdx);
                            int secondId = c3.getInt(secondIdx);
                            IdPair pair = new IdPair(firstId, secondId);
                            long key = c3.getLong(idIdx);
                            // When the map holds nothing for this key, the KeyValue is built with
                            // a null record.
                            MessageRecord tuple = (MessageRecord) map.get(key, null);
                            result.add(new KeyValue(pair, tuple));
                        }
                        holder.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        c3.close();
                    }
                } finally {
                    holder.database.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        // Every kind runs the same query(); the branch is chosen inside it.
        switch (kind) {
            case 0:
                return query();
            case 1:
                return query();
            default:
                return query();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room once the task is collected, whatever the kind.
        RoomSQLiteQuery statement = this.statement;
        switch (kind) {
            case 0:
                statement.release();
                return;
            case 1:
                statement.release();
                return;
            default:
                statement.release();
                return;
        }
    }
}
