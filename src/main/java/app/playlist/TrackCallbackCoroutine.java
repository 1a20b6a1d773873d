package app.playlist;

import app.search.listeners.CoroutineScope;

import app.model2.MessageRecord;

import ScopeHolder.Unit;

/** Coroutine: invokes a per-track callback on a single MessageRecord. */
public final class TrackCallbackCoroutine extends lambdas.SuspendLambda implements functions.SuspendAction {
    public final functions.Action callback;
    public final MessageRecord track;

    public TrackCallbackCoroutine(MessageRecord t, continuations.Continuation c, functions.Action cb) {
        super(2, c);
        callback = cb;
        track    = t;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        return ((TrackCallbackCoroutine) create((CoroutineScope) c, (continuations.Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object unused, continuations.Continuation completion) {
        functions.Action action = this.callback;
        return new TrackCallbackCoroutine(this.track, completion, action);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(src);
        functions.Action action = this.callback;
        Unit unit;
        if (action != null) {
            action.invoke(this.track);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
