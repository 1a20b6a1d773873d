/*
 * Builds and binds the SQL that Room runs to delete or update rows of the artists table from
 * MenuItem objects. Kind 0 gives a delete keyed on id. Any other kind gives an update that writes
 * id, name, title, enabled and label to the row with that same id.
 */
package app.core;

import strings.StringDecoder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.MenuItem;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class EntityInsertAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * 0 selects delete and every other value selects update; createQuery and bindEntity read the
     * same field, so the number of bound values matches the placeholders.
     */
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `artists` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint violation abort this statement and throw.
                return "UPDATE OR ABORT `artists` SET `id` = ?,`name` = ?,`title` = ?,`enabled` = ?,`label` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException for anything that is not a MenuItem.
                bindEntity(statement, (MenuItem) entity);
                return;
            default:
                bindEntity(statement, (MenuItem) entity);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, MenuItem entity) {
        switch (kind) {
            case 0:
                statement.bindLong(1, entity.id);
                return;
            default:
                statement.bindLong(1, entity.id);
                // A null string is bound as SQL NULL, because the platform's bindString does not
                // accept null.
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                // Stored as 1 or 0.
                statement.bindLong(4, entity.enabled ? 1L : 0L);
                if (entity.label == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.label);
                }
                // the id is bound again for the WHERE clause
                statement.bindLong(6, entity.id);
                return;
        }
    }
}
