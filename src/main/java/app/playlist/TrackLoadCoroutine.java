/*
 * Starts the lookup for one track on the IO dispatcher and waits for it to finish. The track's
 * muted flag picks the lookup: a VideoQuery on the title, or an AudioQueryCoroutine with the title
 * as its query. Each lookup is given a SaveSongAction that wraps the track, the repository and the
 * callback. Either branch resumes in state 1 or 2 and returns Unit.
 */
package app.playlist;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import app.model2.MessageRecord;

import strings.StringDecoder;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine: runs the lookup for a track on the IO dispatcher. A muted track goes through
 * {@link VideoQuery}, any other track through an {@link AudioQueryCoroutine} on its title.
 */
public final class TrackLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageRecord track;
    public final TrackRepository resolver;
    public final Function1 callback;
    /**
     * 0 before the lookup, 1 after the video lookup, 2 after the audio lookup.
     */
    public int state;

    public TrackLoadCoroutine(MessageRecord t, TrackRepository r, Function1 cb, Continuation c) {
        super(2, c);
        track    = t;
        resolver = r;
        callback = cb;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        return ((TrackLoadCoroutine) create(c, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object unused, Continuation completion) {
        TrackRepository r  = this.resolver;
        Function1 cb = this.callback;
        return new TrackLoadCoroutine(this.track, r, cb, completion);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(src);
            MessageRecord message = this.track;
            boolean muted = message.muted;
            Function1 action = this.callback;
            if (muted) {
                SaveSongAction saveAction = new SaveSongAction(message, resolver, action, 0);
                // The state is set before withContext, so a resume lands in the branch that only
                // returns Unit.
                this.state = 1;
                Object result = BuildersKt.withContext(Dispatchers.getIO(), new VideoQuery(resolver, message.title, saveAction, null), this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } else {
                SaveSongAction saveAction = new SaveSongAction(message, resolver, action, 1);
                String title = message.title;
                this.state = 2;
                // Filter 0 applies no minimum duration, and the listener is null. A non-empty
                // title is matched exactly against the _data column, while a null or empty title
                // would list every audio track.
                if (BuildersKt.withContext(Dispatchers.getIO(), new AudioQueryCoroutine(title, resolver, 0, saveAction, null, null), this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
        } else if (i != 1 && i != 2) {
            // Any state other than 0, 1 or 2 is rejected.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Both lookups end here, and their results are not used.
            com.facebook.appevents.vD.D2kLTG(src);
        }
        return Unit.INSTANCE;
    }
}
