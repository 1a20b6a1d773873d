/*
 * Waits one second, then loads every row of the songs table whose state equals
 * Priority.DOWNLOADING's value and maps each row into a MessageRecord. It then passes each record
 * to DatabaseProvider.refresh with Priority.DEFAULT, one at a time. The work runs as a coroutine
 * state machine: label records where to resume, and the iterator and cache fields carry the loop
 * position across each suspension so a resumed run continues with the remaining records instead of
 * querying again.
 */
package app.data.refresh;

import app.core.Cache;
import com.facebook.appevents.l7;
import com.facebook.appevents.vD;
import app.core.SongDao;
import app.model2.MessageRecord;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.DelayKt;

import strings.StringDecoder;

import android.database.Cursor;

import androidx.room.util.CursorUtil;


import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import downloads.Priority;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspendable two-argument lambda whose body is invokeSuspend; both arguments are ignored apart
 * from the continuation.
 */
public final class RowLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 fresh start, 1 after the delay, 2 inside the refresh loop, 3 finished; any
     * other value makes invokeSuspend throw IllegalStateException.
     */
    public int label;
    /**
     * Position in the loaded record list, kept so resumption at label 2 skips records already
     * refreshed.
     */
    public Iterator iterator;
    /**
     * Holds the songs DAO while suspended and is restored on resumption; it is nulled once the
     * loop ends so the references are dropped.
     */
    public Cache cache;

    public RowLoader(Continuation continuation) {
        // Arity 2 matches the Function2 interface.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored, so each created instance starts at label 0 with no saved
        // loop state.
        return new RowLoader(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call, so separate invocations never share label,
        // iterator or cache.
        return new RowLoader((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    // State 0 waits a second, state 2 resumes the per-record priority updates, state 3 ends after the IO step.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = this.label;
        Iterator it;
        Cache cache;
        // Resuming at label 2 restores the saved loop state and goes straight to the loop,
        // skipping both the delay and the query.
        if (i2 == 2) {
            it = this.iterator;
            cache = this.cache;
            vD.D2kLTG(obj);
        } else {
            if (i2 == 0) {
                vD.D2kLTG(obj);
                this.label = 1;
                // If the delay suspends, label is already 1, so the resumed call falls through to
                // the query below instead of waiting again.
                if (DelayKt.delay(1000L, this) == coroutineSingletons) {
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
            // Reached from label 0 once the delay completes without suspending, and from label 1
            // on resumption after it.
            cache = DatabaseProvider.getDatabase().songs();
            SongDao songDao = (SongDao) cache;
            // Calling getClass throws NullPointerException if the DAO is null, before any query is
            // built.
            songDao.getClass();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // One bind slot; binding the DOWNLOADING value selects only rows in that state.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM songs WHERE state = ?", 1);
            query.bindLong(1, Priority.DOWNLOADING.value);
            RoomDatabase database = songDao.db;
            // Room check that this blocking read is not running inside a suspending transaction.
            database.assertNotSuspendingTransaction();
            Cursor cursor = l7.s(database, query, false);
            ArrayList arrayList;
            try {
                // Looking up every column index once, before the row loop, lets each row read by
                // index; a missing column throws here before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtLocal");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "sentAt");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deliveredAt");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenedAt");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncAt");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "startAt");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "endAt");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceUrl");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLabel");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "muted");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "threadKey");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "previewText");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "fallbackName");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "tagsText");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
                int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "firstSeenAt");
                int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenAt");
                int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
                int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
                // Pre-sized to the row count; with no matching rows the list stays empty and the
                // later loop does nothing.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Text columns become null when SQL NULL; the starred, archived, muted, pinned
                    // and flagged integer columns become true for any non-zero value. Argument
                    // order must match the MessageRecord constructor exactly, since every value is
                    // positional.
                    arrayList.add(new MessageRecord(cursor.getInt(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getLong(columnIndexOrThrow9), cursor.getLong(columnIndexOrThrow10), cursor.getLong(columnIndexOrThrow11), cursor.getLong(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14) != 0, cursor.getLong(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16) != 0, cursor.getLong(columnIndexOrThrow17), cursor.getLong(columnIndexOrThrow18), cursor.getLong(columnIndexOrThrow19), cursor.getLong(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21), cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22), cursor.getInt(columnIndexOrThrow23) != 0, cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24), cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25), cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26), cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27), cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28), cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29), cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30), cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31), cursor.getInt(columnIndexOrThrow32), cursor.getLong(columnIndexOrThrow33), cursor.getInt(columnIndexOrThrow34), cursor.getLong(columnIndexOrThrow35), cursor.getLong(columnIndexOrThrow36), cursor.getLong(columnIndexOrThrow37), cursor.isNull(columnIndexOrThrow38) ? null : cursor.getString(columnIndexOrThrow38), cursor.getInt(columnIndexOrThrow39), cursor.getInt(columnIndexOrThrow40) != 0, cursor.getInt(columnIndexOrThrow41) != 0));
                }
            } catch (Throwable th) {
                // On any failure while reading, the cursor and query are still released before the
                // exception is rethrown.
                cursor.close();
                query.release();
                throw th;
            }
            cursor.close();
            query.release();
            // The list is consumed only through this iterator, which is what gets saved across
            // suspensions.
            it = arrayList.iterator();
        }
        // Example: with three matching rows, if refresh suspends on the second, label is 2 and the
        // iterator sits after it, so the resumed call refreshes only the third.
        while (it.hasNext()) {
            MessageRecord messageRecord = (MessageRecord) it.next();
            DatabaseProvider appSettings = DatabaseProvider.INSTANCE;
            Priority priority = Priority.DEFAULT;
            // Loop state is saved before each refresh call because that call may suspend and
            // return control at any point.
            this.cache = cache;
            this.iterator = it;
            this.label = 2;
            appSettings.getClass();
            // A suspended refresh returns the marker; resumption re-enters at label 2 and picks up
            // with the next record.
            if (DatabaseProvider.refresh(messageRecord, priority, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // Reached only after every record has been refreshed, including the case where none
        // matched.
        this.cache = null;
        this.iterator = null;
        return Unit.INSTANCE;
    }
}
