package app.core;

import strings.StringDecoder;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model2.IdPair;
import app.model2.KeyValue;
import app.model2.MenuItemDetail;
import app.model2.MessageRecord;

import persistence.Database;
import persistence.QueryBuilder;

import collection.LongArrayMap;

public final class CursorQueryTask implements Callable {

    public final int kind;

    public final AppGraph holder;

    public final QueryBuilder statement;

    public CursorQueryTask(AppGraph holder, QueryBuilder statement, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.statement = statement;
    }

    public final ArrayList query() {
        int kind = this.kind;
        QueryBuilder statement = this.statement;
        AppGraph holder = this.holder;

        switch (kind) {
            case 0:
                Cursor c1 = com.facebook.appevents.l7.s((Database) holder.database, statement, false);
                try {
                    ArrayList result = new ArrayList(c1.getCount());
                    while (c1.moveToNext()) {
                        MenuItemDetail item = new MenuItemDetail();
                        item.id = c1.getInt(0);
                        item.setName(c1.isNull(1) ? null : c1.getString(1));
                        item.setTitle(c1.isNull(2) ? null : c1.getString(2));
                        item.setSubtitle(c1.isNull(3) ? null : c1.getString(3));
                        item.enabled = c1.getInt(4) != 0;
                        item.label = c1.isNull(5) ? null : c1.getString(5);
                        result.add(item);
                    }
                    return result;
                } finally {
                    c1.close();
                }

            case 1:
                Cursor c2 = com.facebook.appevents.l7.s((Database) holder.database, statement, false);
                try {
                    int idIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int nameIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int titleIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int subtitleIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int enabledIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int labelIdx = com.facebook.appevents.vD.Wg1M(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ArrayList result = new ArrayList(c2.getCount());
                    while (c2.moveToNext()) {
                        MenuItemDetail item = new MenuItemDetail();
                        item.id = c2.getInt(idIdx);
                        item.setName(c2.isNull(nameIdx) ? null : c2.getString(nameIdx));
                        item.setTitle(c2.isNull(titleIdx) ? null : c2.getString(titleIdx));
                        item.setSubtitle(c2.isNull(subtitleIdx) ? null : c2.getString(subtitleIdx));
                        item.enabled = c2.getInt(enabledIdx) != 0;
                        item.label = c2.isNull(labelIdx) ? null : c2.getString(labelIdx);
                        result.add(item);
                    }
                    return result;
                } finally {
                    c2.close();
                }

            default:
                ((Database) holder.database).beginTransaction();
                try {
                    Cursor c3 = com.facebook.appevents.l7.s((Database) holder.database, statement, true);
                    try {
                        int idIdx = com.facebook.appevents.vD.Wg1M(c3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int secondIdx = com.facebook.appevents.vD.Wg1M(c3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // collect the keys first so the holder can load the related records in one pass
                        LongArrayMap map = new LongArrayMap();
                        while (c3.moveToNext()) {
                            map.put(c3.getLong(idIdx), (Object) null);
                        }
                        c3.moveToPosition(-1);
                        holder.setMap(map);
                        ArrayList result = new ArrayList(c3.getCount());
                        while (c3.moveToNext()) {
                            int firstId = c3.getInt(idIdx);
                            int secondId = c3.getInt(secondIdx);
                            IdPair pair = new IdPair(firstId, secondId);
                            long key = c3.getLong(idIdx);
                            MessageRecord tuple = (MessageRecord) map.get(key, null);
                            result.add(new KeyValue(pair, tuple));
                        }
                        ((Database) holder.database).setTransactionSuccessful();
                        return result;
                    } finally {
                        c3.close();
                    }
                } finally {
                    ((Database) holder.database).endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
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
        QueryBuilder statement = this.statement;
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
