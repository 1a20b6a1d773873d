/*
 * Coroutine body that passes one stored MessageRecord to a one-argument callback and finishes in
 * the same call, with no suspension point.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model2.MessageRecord;

/**
 * The arity 2 given to super matches the (scope, continuation) pair of Function2; create() copies
 * both the callback and the record into each new instance.
 */
public final class CallbackDispatch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MessageRecord item;

    public CallbackDispatch(MessageRecord item, Continuation completion, Function1 action) {
        super(2, completion);
        this.callback = action;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallbackDispatch(this.item, completion, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke binds a fresh instance to the caller's continuation, runs it at once and returns
        // Unit itself rather than invokeSuspend's result.
        CallbackDispatch dispatch = (CallbackDispatch) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dispatch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(result);
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
