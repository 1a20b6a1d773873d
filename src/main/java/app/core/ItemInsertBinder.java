/*
 * Binds a Stamp's fields into one of two statements on the search_history table, chosen by the
 * variant fixed at construction. Variant 0 deletes the row whose id matches, and any other value
 * rewrites the id, timestamp and tag of the row found by id. Room's adapter prepares the statement
 * from createQuery and then calls bind for each entity passed to it.
 */
package app.core;

import strings.StringDecoder;

import app.model2.Stamp;

import com.music.player.mega.data.MusicDB;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ItemInsertBinder extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * Chooses both the SQL text and the binding, so the two must stay in step: 0 means delete, and
     * any other value means update.
     */
    public final int variant;

    public ItemInsertBinder(MusicDB database, int type) {
        super(database);
        this.variant = type;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM `search_history` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `search_history` SET `id` = ?,`timestamp` = ?,`tag` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement bindableStatement, Object obj) {
        switch (this.variant) {
            case 0:
                // Both branches cast to Stamp, so passing any other type throws
                // ClassCastException.
                bindValues(bindableStatement, (Stamp) obj);
                return;
            default:
                bindValues(bindableStatement, (Stamp) obj);
                return;
        }
    }

    public final void bindValues(SupportSQLiteStatement d, Stamp y) {
        switch (this.variant) {
            case 0:
                // The delete statement has a single placeholder, so only the id is bound.
                d.bindLong(1, y.id);
                return;
            default:
                d.bindLong(1, y.id);
                d.bindLong(2, y.timestamp);
                // A null tag is bound as SQL NULL through bindNull instead of being passed to
                // bindString.
                if (y.tag == null) {
                    d.bindNull(3);
                } else {
                    d.bindString(3, y.tag);
                }
                // The id is bound again as the last argument.
                d.bindLong(4, y.id);
                return;
        }
    }
}
