package app.core;

import strings.StringDecoder;

import sqlite.BindableStatement;

import app.model2.MenuItem;
import model2.IdPair;
import model2.IdLink;

import storage.Database;
import storage.DatabaseAdapter;

public final class RecordInsertBinder extends DatabaseAdapter {

    public final int variant;

    public RecordInsertBinder(Database database, int type) {
        super(database, 1);
        this.variant = type;
    }

    @Override
    public final String createSql() {
        switch (this.variant) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public final void bind(BindableStatement d, Object obj) {
        int isEnabled;
        switch (this.variant) {
            case 0:
                MenuItem menuItem = (MenuItem) obj;
                d.bindLong(1, menuItem.id);
                if (menuItem.name == null) {
                    d.bindNull(2);
                } else {
                    d.bindString(2, menuItem.name);
                }
                if (menuItem.title == null) {
                    d.bindNull(3);
                } else {
                    d.bindString(3, menuItem.title);
                }
                if (menuItem.enabled) {
                    isEnabled = 1;
                } else {
                    isEnabled = 0;
                }
                d.bindLong(4, (long) isEnabled);
                if (menuItem.label == null) {
                    d.bindNull(5);
                    return;
                } else {
                    d.bindString(5, menuItem.label);
                    return;
                }
            case 1:
                IdPair pair = (IdPair) obj;
                d.bindLong(1, pair.id);
                d.bindLong(2, pair.value);
                return;
            default:
                IdLink item = (IdLink) obj;
                d.bindLong(1, item.id);
                d.bindLong(2, item.value);
                return;
        }
    }
}
