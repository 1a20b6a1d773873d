/*
 * Reads audio rows from the device media store, newest first: every row when the query is null or
 * empty, otherwise only rows whose _data column equals the query. Each row that meets a minimum
 * duration is handed to a per-track callback as a MessageRecord. The work is a resumable state
 * machine: state, cursor and minDuration are saved to fields before every suspension and read back
 * on resume, so the loop continues from the same cursor row. Each callback runs on the main
 * dispatcher and is awaited before the next row is read. Without a query there is a 50 ms pause
 * after each callback. Once the cursor is exhausted or an Exception occurs, the cursor is closed
 * and the completion listener runs on the main dispatcher.
 */
package app.playlist;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.DelayKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model2.MessageRecord;

import strings.StringDecoder;


import android.database.Cursor;
import android.provider.MediaStore;

import kotlin.Unit;

/**
 * Coroutine: queries the device audio library, filtered by the query string unless it is empty,
 * passes every track that reaches the minimum duration to the per-track callback and
 * finally runs the completion callback.
 */
public final class AudioQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String                query;
    public final TrackRepository       resolver;
    /**
     * Selects the minimum duration, mapped in invokeSuspend from 0, 1 or any other value.
     */
    public final int                   durationFilter;
    public final Function1 callback;
    public final Function0 listener;
    /**
     * Resume point: 0 at the start, 1 after a track callback, 2 after the pause, 3 after the
     * completion listener.
     */
    public int state;
    /**
     * The open cursor, kept here across suspensions and cleared once it is closed.
     */
    public Cursor cursor;
    /**
     * Minimum duration in milliseconds, saved so that a resumed run filters the same way.
     */
    public int minDuration;

    public AudioQueryCoroutine(String q, TrackRepository r, int d, Function1 cb, Function0 l,
                        Continuation c) {
        super(2, c);
        query           = q;
        resolver        = r;
        durationFilter  = d;
        callback        = cb;
        listener        = l;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        // Builds a fresh instance bound to the caller's continuation and runs it from state 0.
        return ((AudioQueryCoroutine) create((CoroutineScope) c, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object unused, Continuation completion) {
        return new AudioQueryCoroutine(this.query, this.resolver, this.durationFilter, this.callback, this.listener, completion);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        // States 0, 1 and 2 fall through to the query or the loop below; state 3 means the work
        // has finished.
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(src);
        } else if (i != 1 && i != 2) {
            if (i != 3) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            com.facebook.appevents.vD.D2kLTG(src);
            // Resumed after the completion listener, so the listener's result becomes this
            // coroutine's result.
            return src;
        }
        // Stays null unless a query opens a cursor, so both close paths check it first.
        Cursor cursor = null;
        try {
            int minDuration;
            if (i == 0) {
                String query = this.query;
                boolean noQuery = query == null || query.length() == 0;
                TrackRepository repository = this.resolver;
                cursor = noQuery
                        ? repository.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, null, null,
                        "date_added DESC")
                        : repository.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        "_data = ?",
                        new String[]{query},
                        "date_added DESC");
                // 0: no minimum, 1: 30 s, anything else: 60 s
                int filter = this.durationFilter;
                if (filter != 0) {
                    if (filter != 1) {
                        minDuration = 60000;
                    } else {
                        minDuration = 30000;
                    }
                } else {
                    // A minimum of -1 lets every row pass, even one whose duration is 0. With
                    // filter 1, a 45000 ms track passes (45000 >= 30000); with filter 2 it is
                    // skipped (45000 < 60000).
                    minDuration = -1;
                }
            } else {
                // On resume, the values saved before suspending are restored, because locals do
                // not survive a suspension.
                minDuration = this.minDuration;
                cursor = this.cursor;
                com.facebook.appevents.vD.D2kLTG(src);
                // Resumed after a track callback: the pause that normally follows the callback
                // must still happen before the next row. Resuming from state 2 goes straight to
                // the loop.
                if (i == 1) {
                    String query = this.query;
                    if (query == null || query.length() == 0) {
                        this.cursor = cursor;
                        this.minDuration = minDuration;
                        this.state = 2;
                        if (DelayKt.delay(50L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                }
            }
            // A null cursor skips the loop and goes straight to completion.
            while (cursor != null && cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // Exception handler catches it, which ends the scan early.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                if (duration >= minDuration) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    long linkedId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // Null text columns become empty strings, so MessageRecord never receives null
                    // for them.
                    if (name == null) {
                        name = "";
                    }
                    String rawLabel = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    String label = rawLabel == null ? "" : rawLabel;
                    String rawDetail = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                    String detail = rawDetail == null ? "" : rawDetail;
                    String rawExtra = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    String extra = rawExtra == null ? "" : rawExtra;
                    long leadingValue = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    long trailingValue = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                    // id 0 (new row), createdAt..deliveredAt from the cursor; the remaining parameters take their defaults
                    MessageRecord track = new MessageRecord(0, id, linkedId, name, name, label, detail, extra,
                            leadingValue, duration, trailingValue);
                    // withContext waits for the callback to finish on the main thread before the
                    // next row is read, so tracks arrive in cursor order.
                    CoroutineDispatcher context = Dispatchers.getMain();
                    TrackCallbackCoroutine trackCoroutine = new TrackCallbackCoroutine(track, null, this.callback);
                    // State is saved before the call that may suspend, so a resume skips this
                    // row's callback.
                    this.cursor = cursor;
                    this.minDuration = minDuration;
                    this.state = 1;
                    if (BuildersKt.withContext(context, trackCoroutine, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    // Without a query, pause briefly between tracks
                    String query = this.query;
                    if (query == null || query.length() == 0) {
                        this.cursor = cursor;
                        this.minDuration = minDuration;
                        this.state = 2;
                        if (DelayKt.delay(50L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An Exception is only logged. Control then reaches the close and the completion
            // listener, just as when the cursor is exhausted.
            e.printStackTrace();
        } catch (Throwable th) {
            // Other Throwables close the cursor and propagate, and the completion listener does
            // not run.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        CoroutineDispatcher context = Dispatchers.getMain();
        CallbackInvoker callbackInvoker = new CallbackInvoker(this.listener, null);
        // The cursor is already closed, so the field is cleared before the final suspension.
        this.cursor = null;
        this.state = 3;
        Object result = BuildersKt.withContext(context, callbackInvoker, this);
        if (result == coroutineSuspended) {
            return coroutineSuspended;
        }
        return result;
    }
}
