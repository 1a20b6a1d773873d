package app.playlist;

import builders.Launcher;

import coroutines.CoroutineDispatcher;
import app.search.listeners.CoroutineScope;
import app.search.listeners.Dispatchers;

import delays.Delay;

import app.search.listeners.CoroutineContext;

import app.model2.MessageRecord;

import strings.StringDecoder;

import ToStringHelper.IoDispatcher;

import android.database.Cursor;
import android.provider.MediaStore;

import ScopeHolder.Unit;

/**
 * Coroutine: queries the device audio library, filtered by the query string unless it is empty,
 * passes every track that reaches the minimum duration to the per-track callback and
 * finally runs the completion callback.
 */
public final class AudioQueryCoroutine extends lambdas.SuspendLambda implements functions.SuspendAction {
    public final String                query;
    public final TrackRepository       resolver;
    public final int                   durationFilter;
    public final functions.Action callback;
    public final functions.Callback listener;
    public int state;
    public Cursor cursor;
    public int minDuration;

    public AudioQueryCoroutine(String q, TrackRepository r, int d, functions.Action cb, functions.Callback l,
                        continuations.Continuation c) {
        super(2, c);
        query           = q;
        resolver        = r;
        durationFilter  = d;
        callback        = cb;
        listener        = l;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        return ((AudioQueryCoroutine) create((CoroutineScope) c, (continuations.Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object unused, continuations.Continuation completion) {
        return new AudioQueryCoroutine(this.query, this.resolver, this.durationFilter, this.callback, this.listener, completion);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(src);
        } else if (i != 1 && i != 2) {
            if (i != 3) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            com.facebook.appevents.vD.D2kLTG(src);
            return src;
        }
        Cursor cursor = null;
        try {
            int minDuration;
            if (i == 0) {
                String query = this.query;
                boolean noQuery = query == null || query.length() == 0;
                TrackRepository repository = this.resolver;
                cursor = noQuery
                        ? repository.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, null, null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : repository.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new String[]{query},
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 0: no minimum, 1: 30 s, anything else: 60 s
                int filter = this.durationFilter;
                if (filter != 0) {
                    if (filter != 1) {
                        minDuration = 60000;
                    } else {
                        minDuration = 30000;
                    }
                } else {
                    minDuration = -1;
                }
            } else {
                minDuration = this.minDuration;
                cursor = this.cursor;
                com.facebook.appevents.vD.D2kLTG(src);
                if (i == 1) {
                    String query = this.query;
                    if (query == null || query.length() == 0) {
                        this.cursor = cursor;
                        this.minDuration = minDuration;
                        this.state = 2;
                        if (Delay.delay(50L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                }
            }
            while (cursor != null && cursor.moveToNext()) {
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                if (duration >= minDuration) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long linkedId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    if (name == null) {
                        name = "";
                    }
                    String rawLabel = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    String label = rawLabel == null ? "" : rawLabel;
                    String rawDetail = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    String detail = rawDetail == null ? "" : rawDetail;
                    String rawExtra = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    String extra = rawExtra == null ? "" : rawExtra;
                    long leadingValue = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    long trailingValue = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    // -2047 is the default-argument mask: the remaining parameters take their defaults
                    MessageRecord track = new MessageRecord(id, linkedId, name, name, label, detail, extra,
                            leadingValue, duration, trailingValue, null, null, null, false, null, null, null, -2047);
                    CoroutineContext defaultDispatcher = Dispatchers.Default;
                    CoroutineDispatcher context = IoDispatcher.dispatcher;
                    TrackCallbackCoroutine trackCoroutine = new TrackCallbackCoroutine(track, null, this.callback);
                    this.cursor = cursor;
                    this.minDuration = minDuration;
                    this.state = 1;
                    if (Launcher.withContext(this, context, trackCoroutine) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    // Without a query, pause briefly between tracks
                    String query = this.query;
                    if (query == null || query.length() == 0) {
                        this.cursor = cursor;
                        this.minDuration = minDuration;
                        this.state = 2;
                        if (Delay.delay(50L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        CoroutineContext defaultDispatcher = Dispatchers.Default;
        CoroutineDispatcher context = IoDispatcher.dispatcher;
        CallbackInvoker callbackInvoker = new CallbackInvoker(this.listener, null);
        this.cursor = null;
        this.state = 3;
        Object result = Launcher.withContext(this, context, callbackInvoker);
        if (result == coroutineSuspended) {
            return coroutineSuspended;
        }
        return result;
    }
}
