/*
 * Runs as a coroutine body that clears every song row flagged archived, then flags the supplied
 * records and gives each two positions: its place in the list as given and its place after a
 * random shuffle. invoke builds a fresh copy through create and runs invokeSuspend directly.
 * invokeSuspend reads the flagged rows through the repository's SongDao, clears them with one
 * updateAll, then writes the supplied records with a second updateAll. The second write must
 * follow the first so that a record present in both sets ends up flagged.
 */
package app.playlist;

import app.core.Cache;
import app.core.SongDao;
import app.model2.MessageRecord;

import strings.StringDecoder;

import android.database.Cursor;

import kotlin.Unit;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShufflePlaylistJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackRepository owner;
    /**
     * Records to flag and order; the list is shuffled in place, so the caller's list is left in
     * random order.
     */
    public final java.util.ArrayList items;

    public ShufflePlaylistJob(TrackRepository trackRepository, java.util.ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.owner = trackRepository;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Copies both captured values into a new instance bound to the given continuation; obj is
        // not used.
        return new ShufflePlaylistJob(this.owner, this.items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a Continuation or the cast throws ClassCastException; the value
        // invokeSuspend returns is dropped and Unit is returned instead.
        ShufflePlaylistJob ShufflePlaylistJob = (ShufflePlaylistJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ShufflePlaylistJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(obj);
        TrackRepository trackRepository = this.owner;
        SongDao songDao = (SongDao) trackRepository.playlists;
        songDao.getClass();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        // The query has no bind arguments, hence the count 0; the acquired query must be released,
        // which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM songs WHERE archived = 1", 0);
        RoomDatabase database = songDao.db;
        database.assertNotSuspendingTransaction();
        Cursor s = com.facebook.appevents.l7.s(database, acquire, false);
        ArrayList arrayList;
        try {
            // Columns are read by position, so indices 0 to 40 must match the table's column order
            // for SELECT *; nullable text columns map SQL NULL to null, and integer flags become
            // true when nonzero.
            arrayList = new ArrayList(s.getCount());
            while (s.moveToNext()) {
                arrayList.add(new MessageRecord(s.getInt(0), s.getLong(1), s.getLong(2), s.isNull(3) ? null : s.getString(3), s.isNull(4) ? null : s.getString(4), s.isNull(5) ? null : s.getString(5), s.isNull(6) ? null : s.getString(6), s.isNull(7) ? null : s.getString(7), s.getLong(8), s.getLong(9), s.getLong(10), s.getLong(11), s.isNull(12) ? null : s.getString(12), s.getInt(13) != 0, s.getLong(14), s.getInt(15) != 0, s.getLong(16), s.getLong(17), s.getLong(18), s.getLong(19), s.isNull(20) ? null : s.getString(20), s.isNull(21) ? null : s.getString(21), s.getInt(22) != 0, s.isNull(23) ? null : s.getString(23), s.isNull(24) ? null : s.getString(24), s.isNull(25) ? null : s.getString(25), s.isNull(26) ? null : s.getString(26), s.isNull(27) ? null : s.getString(27), s.isNull(28) ? null : s.getString(28), s.isNull(29) ? null : s.getString(29), s.isNull(30) ? null : s.getString(30), s.getInt(31), s.getLong(32), s.getInt(33), s.getLong(34), s.getLong(35), s.getLong(36), s.isNull(37) ? null : s.getString(37), s.getInt(38), s.getInt(39) != 0, s.getInt(40) != 0));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and the query released on
            // every path.
            s.close();
            acquire.release();
        }
        // Clear the flag and both orderings on every loaded record
        java.util.Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MessageRecord messageRecord = (MessageRecord) it.next();
            messageRecord.archived = false;
            messageRecord.lastOpenedAt = 0L;
            messageRecord.lastSyncAt = 0L;
        }
        // These records are new objects built from the cursor rather than the ones in items, so
        // they need their own update.
        Cache cache2 = trackRepository.playlists;
        ((SongDao) cache2).updateAll(arrayList);
        // Mark the given items and number them in their original order
        java.util.ArrayList arrayList2 = this.items;
        java.util.Iterator it2 = arrayList2.iterator();
        int i = 0;
        while (it2.hasNext()) {
            Object next = it2.next();
            // Incrementing before the assignment makes positions start at 1: items A, B, C get
            // lastOpenedAt 1, 2, 3.
            i++;
            MessageRecord messageRecord2 = (MessageRecord) next;
            messageRecord2.archived = true;
            messageRecord2.lastOpenedAt = i * 1;
        }
        // Number the items again in shuffled order
        java.util.Collections.shuffle(arrayList2);
        java.util.Iterator it3 = arrayList2.iterator();
        int i2 = 0;
        while (it3.hasNext()) {
            Object next2 = it3.next();
            i2++;
            ((MessageRecord) next2).lastSyncAt = i2 * 1;
        }
        ((SongDao) cache2).updateAll(arrayList2);
        return Unit.INSTANCE;
    }
}
