/*
 * Binds MenuItemDetail rows to Room statements that delete or update rows in the `albums` table.
 * Variant 0 builds a DELETE keyed on `id`, and any other variant builds an UPDATE OR ABORT of six
 * columns plus a WHERE on `id`. Room takes the SQL from createQuery and then calls bind for each
 * entity it handles. bind hands the entity to bindRow, which fills the placeholders the chosen SQL
 * declares.
 */
package app.core;

import strings.StringDecoder;

import app.model2.MenuItemDetail;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class PlaylistBinder
extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects which statement this adapter builds and binds.
    public final int variant;

    /**
     * The variant is fixed for the adapter's lifetime, so the SQL and the binding always agree. 0
     * means delete, and any other value, for example 1 or 5, means update.
     */
    public PlaylistBinder(RoomDatabase database, int n) {
        super(database);
        this.variant = n;
    }

    @Override
    public final String createQuery() {
        // The default branch is listed first but still matches only non-zero values. Variant 0
        // falls through its empty case to the DELETE after the switch.
        switch (this.variant) {
            default: {
                return "UPDATE OR ABORT `albums` SET `id` = ?,`name` = ?,`title` = ?,`subtitle` = ?,`enabled` = ?,`label` = ? WHERE `id` = ?";
            }
            case 0: 
        }
        return "DELETE FROM `albums` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement bindableStatement, Object object) {
        // Both branches make the same call, and bindRow does the real split by variant. An object
        // that is not a MenuItemDetail throws ClassCastException at the cast.
        switch (this.variant) {
            default: {
                this.bindRow(bindableStatement, (MenuItemDetail)object);
                return;
            }
            case 0: 
        }
        this.bindRow(bindableStatement, (MenuItemDetail)object);
    }

    public final void bindRow(SupportSQLiteStatement bindableStatement, MenuItemDetail menuItemDetail) {
        // Variant 0 binds only index 1, matching the single placeholder in the DELETE statement.
        switch (this.variant) {
            case 0: {
                bindableStatement.bindLong(1, menuItemDetail.id);
                return;
            }
            default: 
        }
        bindableStatement.bindLong(1, menuItemDetail.id);
        // Null strings go through bindNull so the column stores SQL NULL. This is needed because
        // bindString takes a non-null value.
        if (menuItemDetail.name == null) {
            bindableStatement.bindNull(2);
        } else {
            bindableStatement.bindString(2, menuItemDetail.name);
        }
        if (menuItemDetail.title == null) {
            bindableStatement.bindNull(3);
        } else {
            bindableStatement.bindString(3, menuItemDetail.title);
        }
        if (menuItemDetail.subtitle == null) {
            bindableStatement.bindNull(4);
        } else {
            bindableStatement.bindString(4, menuItemDetail.subtitle);
        }
        // Booleans are stored as 0/1.
        bindableStatement.bindLong(5, (long) (menuItemDetail.enabled ? 1 : 0));
        if (menuItemDetail.label == null) {
            bindableStatement.bindNull(6);
        } else {
            bindableStatement.bindString(6, menuItemDetail.label);
        }
        // Index 7 fills the WHERE placeholder with the same id as index 1. The row is therefore
        // found by its id, and that id is written back unchanged.
        bindableStatement.bindLong(7, menuItemDetail.id);
    }
}
