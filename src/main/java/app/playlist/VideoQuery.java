/*
 * Coroutine body that looks up video rows in MediaStore whose file path equals a given path,
 * newest first. For each row it builds a MessageRecord and hands it to a callback on the main
 * dispatcher through TrackNotifyCoroutine. The open Cursor is kept in a field between suspensions,
 * so iteration resumes at the next row after each main-thread hand-off. State 0 runs the query and
 * state 1 continues the loop. The cursor is closed when the rows run out or when an exception ends
 * the loop.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import android.database.Cursor;
import android.provider.MediaStore;

import app.model2.MessageRecord;

import strings.StringDecoder;

public final class VideoQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set before each withContext, so that state 1 continues from the same cursor position.
     */
    public Cursor cursor;
    public final Function1 callback;
    public final TrackRepository resolver;
    public final String path;
    public int state;

    public VideoQuery(TrackRepository trackRepository, String str, Function1 action, Continuation completion) {
        super(2, completion);
        this.resolver = trackRepository;
        this.path = str;
        this.callback = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TrackRepository trackRepository = this.resolver;
        String str = this.path;
        Function1 action = this.callback;
        VideoQuery videoQuery = new VideoQuery(trackRepository, str, action, completion);
        return videoQuery;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoQuery) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Cursor cursor2 = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        Unit unit = Unit.INSTANCE;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
        } else if (i != 1) {
            // Resuming in any state other than 0 or 1 throws before the cursor is touched.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            if (i == 0) {
                // The selection "_data = ?" matches the exact stored path and sorts by date_added
                // descending; a null cursor skips the loop and returns Unit.
                cursor2 = this.resolver.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{this.path}, "date_added DESC");
            } else {
                // Resumed after a row was handed to the callback.
                cursor2 = (Cursor) this.cursor;
                // This check runs inside the try, so anything it throws reaches the handlers below
                // that close the cursor.
                com.facebook.appevents.vD.D2kLTG(result);
            }
            while (cursor2 != null && cursor2.moveToNext()) {
                long id = cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"));
                String string = cursor2.getString(cursor2.getColumnIndexOrThrow("_data"));
                // Null text columns become empty strings, so the record always gets a non-null
                // path, title, album and artist.
                if (string == null) {
                    string = "";
                }
                String string2 = cursor2.getString(cursor2.getColumnIndexOrThrow("title"));
                if (string2 == null) {
                    string2 = "";
                }
                String string3 = cursor2.getString(cursor2.getColumnIndexOrThrow("album"));
                if (string3 == null) {
                    string3 = "";
                }
                String string4 = cursor2.getString(cursor2.getColumnIndexOrThrow("artist"));
                // The path fills two slots, the MediaStore _id goes in the second argument, and
                // size, duration and date_modified come from the row; every other argument is a
                // fixed constant.
                MessageRecord item = new MessageRecord(0, id, -1L, string, string, string2, string3, string4 == null ? "" : string4, cursor2.getLong(cursor2.getColumnIndexOrThrow("_size")), cursor2.getLong(cursor2.getColumnIndexOrThrow("duration")), cursor2.getLong(cursor2.getColumnIndexOrThrow("date_modified")),
                        0L, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0L, false, 0L, 0L, 0L, 0L, null, null, true);
                CoroutineDispatcher coroutineContext = Dispatchers.getMain();
                TrackNotifyCoroutine trackNotifyCoroutine = new TrackNotifyCoroutine(item, null, this.callback);
                // The cursor and state are stored before withContext because, if it suspends, this
                // method returns and the next call must find both.
                this.cursor = cursor2;
                this.state = 1;
                // Each row waits for the main-dispatcher callback before the next row is read, so
                // rows arrive one at a time in query order.
                if (BuildersKt.withContext(coroutineContext, trackNotifyCoroutine, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } catch (Exception e) {
            // Any Exception, including a missing column from getColumnIndexOrThrow, is logged; the
            // cursor is closed and the body returns Unit.
            e.printStackTrace();
            if (cursor2 != null) {
                cursor2.close();
            }
            return unit;
        } catch (Throwable th) {
            // Throwables that are not Exceptions also close the cursor, but they are rethrown to
            // the caller.
            if (cursor2 != null) {
                cursor2.close();
            }
            throw th;
        }
        // Normal exit: the loop ends when moveToNext returns false.
        if (cursor2 != null) {
            cursor2.close();
        }
        return unit;
    }
}
