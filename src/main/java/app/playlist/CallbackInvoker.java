/*
 * Coroutine body that runs an optional no-argument callback once, without suspending.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public CallbackInvoker(Function0 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallbackInvoker(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike CallbackDispatch, invoke returns invokeSuspend's own value, so the caller sees
        // whatever the body returns, null included.
        return ((CallbackInvoker) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(result);
        Function0 callback = this.callback;
        // A null callback is allowed: the body then skips the call and returns null instead of
        // Unit.
        if (callback != null) {
            callback.invoke();
            return Unit.INSTANCE;
        }
        return null;
    }
}
