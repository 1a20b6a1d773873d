/*
 * Wraps a single call of a per-track callback as a coroutine body that never suspends. Unlike
 * TrackCallbackCoroutine, it calls the callback without a null check, so the callback must be set.
 * invoke always returns Unit, whatever invokeSuspend returns.
 */
package app.playlist;

import app.model2.MessageRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MessageRecord track;

    public TrackNotifyCoroutine(MessageRecord t, Continuation c, Function1 cb) {
        super(2, c);
        callback = cb;
        track    = t;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        // create binds a copy to the given continuation, and its body then runs synchronously
        // here.
        TrackNotifyCoroutine coroutine = (TrackNotifyCoroutine) create(c, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object unused, Continuation completion) {
        Function1 action = this.callback;
        return new TrackNotifyCoroutine(this.track, completion, action);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        com.facebook.appevents.vD.D2kLTG(src);
        // A null callback throws NullPointerException here.
        this.callback.invoke(this.track);
        return Unit.INSTANCE;
    }
}
