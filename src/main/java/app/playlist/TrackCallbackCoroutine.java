/*
 * Wraps a single call of a per-track callback as a coroutine body, so AudioQueryCoroutine can run
 * it on the main dispatcher through withContext and wait for it to return. The body never
 * suspends, so it needs no state field.
 */
package app.playlist;

import app.model2.MessageRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Coroutine: invokes a per-track callback on a single MessageRecord. */
public final class TrackCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MessageRecord track;

    public TrackCallbackCoroutine(MessageRecord t, Continuation c, Function1 cb) {
        super(2, c);
        callback = cb;
        track    = t;
    }

    @Override
    public final Object invoke(Object c, Object cont) {
        // Creates a copy bound to the given continuation and runs its body at once.
        return ((TrackCallbackCoroutine) create(c, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object unused, Continuation completion) {
        Function1 action = this.callback;
        return new TrackCallbackCoroutine(this.track, completion, action);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        com.facebook.appevents.vD.D2kLTG(src);
        Function1 action = this.callback;
        Unit unit;
        // A null callback is allowed: nothing runs, and null is returned instead of Unit.
        if (action != null) {
            action.invoke(this.track);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
