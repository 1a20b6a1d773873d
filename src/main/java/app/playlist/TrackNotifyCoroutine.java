package app.playlist;

import app.search.listeners.CoroutineScope;

import app.model2.MessageRecord;

import ScopeHolder.Unit;

public final class TrackNotifyCoroutine extends lambdas.SuspendLambda implements functions.SuspendAction {
    public final functions.Action callback;
    public final MessageRecord track;

    public TrackNotifyCoroutine(MessageRecord t, continuations.Continuation c, functions.Action cb) {
        super(2, c);
        callback = cb;
        track    = t;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        TrackNotifyCoroutine coroutine = (TrackNotifyCoroutine) create((CoroutineScope) c, (continuations.Continuation) cont);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final continuations.Continuation create(Object unused, continuations.Continuation completion) {
        functions.Action action = this.callback;
        return new TrackNotifyCoroutine(this.track, completion, action);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(src);
        this.callback.invoke(this.track);
        return Unit.INSTANCE;
    }
}
