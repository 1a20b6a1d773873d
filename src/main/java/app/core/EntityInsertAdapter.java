package app.core;

import strings.StringDecoder;

import sql.BindableStatement;

import app.model2.MenuItem;

import persistence.Database;
import persistence.DatabaseAdapter;

public final class EntityInsertAdapter extends DatabaseAdapter {
    public final int kind;

    public EntityInsertAdapter(Database database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final String createSql() {
        switch (kind) {
            case 0:
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
            default:
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
        }
    }

    @Override
    public final void bind(BindableStatement statement, Object entity) {
        switch (kind) {
            case 0:
                bindEntity(statement, (MenuItem) entity);
                return;
            default:
                bindEntity(statement, (MenuItem) entity);
                return;
        }
    }

    public final void bindEntity(BindableStatement statement, MenuItem entity) {
        switch (kind) {
            case 0:
                statement.bindLong(1, entity.id);
                return;
            default:
                statement.bindLong(1, entity.id);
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
