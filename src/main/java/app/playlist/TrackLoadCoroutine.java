package app.playlist;

import builders.Launcher;

import app.search.listeners.CoroutineScope;
import app.search.listeners.Dispatchers;

import app.model2.MessageRecord;

import strings.StringDecoder;

import ScopeHolder.Unit;

/**
 * Coroutine: runs the lookup for a track on the IO dispatcher. A muted track goes through
 * {@link VideoQuery}, any other track through an {@link AudioQueryCoroutine} on its title.
 */
public final class TrackLoadCoroutine extends lambdas.SuspendLambda implements functions.SuspendAction {
    public final MessageRecord track;
    public final TrackRepository resolver;
    public final functions.Action callback;
    public int state;

    public TrackLoadCoroutine(MessageRecord t, TrackRepository r, functions.Action cb, continuations.Continuation c) {
        super(2, c);
        track    = t;
        resolver = r;
        callback = cb;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        return ((TrackLoadCoroutine) create((CoroutineScope) c, (continuations.Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object unused, continuations.Continuation completion) {
        TrackRepository r  = this.resolver;
        functions.Action cb = this.callback;
        return new TrackLoadCoroutine(this.track, r, cb, completion);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(src);
            MessageRecord message = this.track;
            boolean muted = message.muted;
            functions.Action action = this.callback;
            if (muted) {
                SaveSongAction saveAction = new SaveSongAction(message, resolver, action, 0);
                this.state = 1;
                Object result = Launcher.withContext(this, Dispatchers.IO, new VideoQuery(resolver, message.title, saveAction, null));
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } else {
                SaveSongAction saveAction = new SaveSongAction(message, resolver, action, 1);
                String title = message.title;
                this.state = 2;
                if (Launcher.withContext(this, Dispatchers.IO, new AudioQueryCoroutine(title, resolver, 0, saveAction, null, null)) == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
        } else if (i != 1 && i != 2) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(src);
        }
        return Unit.INSTANCE;
    }
}
