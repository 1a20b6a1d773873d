/*
 * Runs as a coroutine body that resets a MessageRecord and saves it through the songs DAO. The
 * record is changed in place, so the caller's object shows the reset once it finishes. create
 * builds a fresh instance carrying the same record and priority. invoke uses it to run
 * invokeSuspend at once and returns Unit. Inside invokeSuspend, the fields are reset before the
 * file is removed, and the save comes last. A failure while resolving or deleting the file is only
 * printed and never stops the save.
 */
package app.data.refresh;

import kotlin.coroutines.Continuation;
import com.facebook.appevents.vD;

import app.core.SongDao;

import app.core.Cache;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.model2.MessageRecord;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import downloads.Priority;


import kotlin.Unit;

import downloads.DownloadFiles;

import java.io.File;

/**
 * Resets the record's state fields to the given priority level, deletes its
 * resolved file if present and saves the record again.
 */
public final class ClearCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageRecord playbackState;
    public final Priority params;

    public ClearCacheContinuation(MessageRecord messageRecord, Priority priority, Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope and a Continuation.
        super(2, continuation);
        this.playbackState = messageRecord;
        this.params = priority;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheContinuation(this.playbackState, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, otherwise this cast throws
        // ClassCastException.
        ClearCacheContinuation continuation = (ClearCacheContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        vD.D2kLTG(obj);
        // The first call to getDatabase opens the Room database lazily. The returned object is
        // cast to SongDao when saving.
        Cache store = DatabaseProvider.getDatabase().songs();
        this.playbackState.state = this.params.value;
        this.playbackState.retryCount = 0;
        this.playbackState.note = null;
        this.playbackState.firstSeenAt = 0L;
        this.playbackState.lastSeenAt = 0L;
        this.playbackState.scheduledAt = 0L;
        try {
            File cached = DownloadFiles.resolveFile(playbackState);
            File file = null;
            // Only a file that already exists is deleted, so a missing file is skipped without
            // error.
            if (cached.exists()) {
                file = cached;
            }
            if (file != null) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((SongDao) store).updateSong(this.playbackState);
        return Unit.INSTANCE;
    }
}
