package app.core;

import strings.StringDecoder;

import android.database.Cursor;

import app.model2.ItemRecord;
import app.model2.LongKeyMap;
import app.model2.MessageRecord;
import app.model2.TypedItemPair;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import storage.Database;
import storage.QueryBuilder;

import collection.LongArrayMap;

public final class QueryCallable implements Callable {

    public final int kind;
    public final LocalStore source;
    public final QueryBuilder query;

    public QueryCallable(LocalStore store, QueryBuilder query, int type) {
        this.kind = type;
        this.source = store;
        this.query = query;
    }

    public final ArrayList execute() {
        ArrayList results;
        QueryBuilder local = this.query;
        LocalStore cache = this.source;
        switch (this.kind) {
            case 0:
                Cursor cursor = com.facebook.appevents.l7.s((Database) cache.database, local, false);
                try {
                    results = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getInt(0);
                        String metadata01 = cursor.isNull(1) ? null : cursor.getString(1);
                        String metadata02 = cursor.isNull(2) ? null : cursor.getString(2);
                        String metadata03 = cursor.isNull(3) ? null : cursor.getString(3);
                        String metadata04 = cursor.isNull(4) ? null : cursor.getString(4);
                        String metadata05 = cursor.isNull(5) ? null : cursor.getString(5);
                        String metadata06 = cursor.isNull(6) ? null : cursor.getString(6);
                        boolean metadata07 = cursor.getInt(7) != 0;
                        int metadata09 = cursor.getInt(8);
                        results.add(new ItemRecord(columnIndex, metadata01, metadata02, metadata03, metadata04, metadata05, metadata06, metadata07, metadata09));
                    }
                    return results;
                } finally {
                    cursor.close();
                }
            case 1:
                cursor = com.facebook.appevents.l7.s((Database) cache.database, local, false);
                try {
                    int cursorIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex01 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex02 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex03 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex04 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex05 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex06 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex07 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int metaIndex08 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                ((Database) cache.database).beginTransaction();
                try {
                    cursor = com.facebook.appevents.l7.s((Database) cache.database, local, true);
                    try {
                        int cursorId = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int metaIndex01 = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Collect the ids first so the related rows can be loaded in one pass.
                        LongArrayMap store = new LongArrayMap();
                        while (cursor.moveToNext()) {
                            store.put(cursor.getLong(cursorId), null);
                        }
                        cursor.moveToPosition(-1);
                        cache.setMap(store);
                        results = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            LongKeyMap keyMap = new LongKeyMap(cursor.getInt(cursorId), cursor.getInt(metaIndex01));
                            MessageRecord message = (MessageRecord) store.get(cursor.getLong(cursorId), null);
                            results.add(new TypedItemPair(keyMap, message));
                        }
                        ((Database) cache.database).setTransactionSuccessful();
                        return results;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    ((Database) cache.database).endTransaction();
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
