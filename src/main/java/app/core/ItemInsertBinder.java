package app.core;

import strings.StringDecoder;

import app.model2.Stamp;

import com.music.player.mega.data.MusicDB;

import storage.DatabaseAdapter;

import sqlite.BindableStatement;

public final class ItemInsertBinder extends DatabaseAdapter {

    public final int variant;

    public ItemInsertBinder(MusicDB database, int type) {
        super(database, 0);
        this.variant = type;
    }

    @Override
    public final String createSql() {
        switch (this.variant) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public final void bind(BindableStatement bindableStatement, Object obj) {
        switch (this.variant) {
            case 0:
                bindValues(bindableStatement, (Stamp) obj);
                return;
            default:
                bindValues(bindableStatement, (Stamp) obj);
                return;
        }
    }

    public final void bindValues(BindableStatement d, Stamp y) {
        switch (this.variant) {
            case 0:
                d.bindLong(1, y.id);
                return;
            default:
                d.bindLong(1, y.id);
                d.bindLong(2, y.timestamp);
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
