package app.data.refresh;

import app.core.Cache;
import app.core.SongDao;
import app.model2.MessageRecord;
import app.ads.util.AdUtils;

import app.search.listeners.Dispatchers;

import dispatch.CoroutineDispatcher;

import lambdas.SuspendLambda;

import continuations.Continuation2;

import delays.Delay;

import strings.StringDecoder;

import android.database.Cursor;

import com.facebook.appevents.l7;
import com.facebook.appevents.vD;

import units.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import functions.SuspendAction;

import braleNia.Priority;

import database.Database;
import database.QueryBuilder;

import suspension.CoroutineSingletons;

import builders.Launcher;

public final class RowLoader extends SuspendLambda implements SuspendAction {
    public int label;
    public Iterator iterator;
    public Cache cache;

    public RowLoader(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RowLoader(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new RowLoader((Continuation2) obj2).invokeSuspend(Unit.INSTANCE);
    }

    // State 0 waits a second, state 2 resumes the per-record priority updates, state 3 ends after the IO step.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = this.label;
        Iterator it;
        Cache cache;
        if (i2 == 2) {
            it = this.iterator;
            cache = this.cache;
            vD.D2kLTG(obj);
        } else {
            if (i2 == 0) {
                vD.D2kLTG(obj);
                this.label = 1;
                if (Delay.delay(1000L, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } else if (i2 == 1) {
                vD.D2kLTG(obj);
            } else {
                if (i2 != 3) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                vD.D2kLTG(obj);
                return Unit.INSTANCE;
            }
            cache = AdUtils.getConfig(AppSettings.INSTANCE);
            SongDao songDao = (SongDao) cache;
            songDao.getClass();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            QueryBuilder query = QueryBuilder.create(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            query.bind(1, 1);
            Database database = songDao.__db;
            database.open();
            Cursor cursor = l7.s(database, query, false);
            ArrayList arrayList;
            try {
                int columnIndexOrThrow = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow2 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow3 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow4 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow5 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow6 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow7 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow8 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow9 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow10 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow11 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow12 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow13 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow14 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow15 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow16 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow17 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow18 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow19 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow20 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow21 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow22 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow23 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow24 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow25 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow26 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow27 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow28 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow29 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow30 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow31 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow32 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow33 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow34 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow35 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow36 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow37 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow38 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow39 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow40 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int columnIndexOrThrow41 = vD.Wg1M(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new MessageRecord(cursor.getInt(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getLong(columnIndexOrThrow9), cursor.getLong(columnIndexOrThrow10), cursor.getLong(columnIndexOrThrow11), cursor.getLong(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14) != 0, cursor.getLong(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16) != 0, cursor.getLong(columnIndexOrThrow17), cursor.getLong(columnIndexOrThrow18), cursor.getLong(columnIndexOrThrow19), cursor.getLong(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.getInt(columnIndexOrThrow23) != 0, cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24), cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25), cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26), cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27), cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28), cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29), cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30), cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31), cursor.getInt(columnIndexOrThrow32), cursor.getLong(columnIndexOrThrow33), cursor.getInt(columnIndexOrThrow34), cursor.getLong(columnIndexOrThrow35), cursor.getLong(columnIndexOrThrow36), cursor.getLong(columnIndexOrThrow37), cursor.isNull(columnIndexOrThrow38) ? null : cursor.getString(columnIndexOrThrow38), cursor.getInt(columnIndexOrThrow39), cursor.getInt(columnIndexOrThrow40) != 0, cursor.getInt(columnIndexOrThrow41) != 0));
                }
            } catch (Throwable th) {
                cursor.close();
                query.release();
                throw th;
            }
            cursor.close();
            query.release();
            it = arrayList.iterator();
        }
        while (it.hasNext()) {
            MessageRecord messageRecord = (MessageRecord) it.next();
            AppSettings appSettings = AppSettings.INSTANCE;
            Priority priority = Priority.DEFAULT;
            this.cache = cache;
            this.iterator = it;
            this.label = 2;
            appSettings.getClass();
            if (AppSettings.updatePriority(messageRecord, priority, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        CoroutineDispatcher dispatcher = Dispatchers.IO;
        FamilyIconMap familyIconMap = new FamilyIconMap(cache, null);
        this.cache = null;
        this.iterator = null;
        this.label = 3;
        if (Launcher.withContext(this, dispatcher, familyIconMap) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
