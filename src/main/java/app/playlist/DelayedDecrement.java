/*
 * Coroutine body that waits 500 ms and then lowers the count stored in the app's prefs by one.
 * State 0 starts the delay, state 1 is the resumption after it, and any other state throws
 * IllegalStateException.
 */
package app.playlist;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.DelayKt;

import app.AppComponents;

import kotlin.Unit;

import app.prefs.MmkvPrefs;

import strings.StringDecoder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DelayedDecrement extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;

    public DelayedDecrement(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DelayedDecrement(completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DelayedDecrement) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            // State becomes 1 before delay, so the resumed call skips the delay branch and goes
            // straight to the decrement.
            this.state = 1;
            if (DelayKt.delay(500L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        kotlin.Lazy holder = MmkvPrefs.holder;
        // After the delay, lower the stored count by one.
        MmkvPrefs prefs = AppComponents.getPrefs();
        // No lower bound is applied: a stored count of 0 becomes -1, and a count of 5 becomes 4.
        prefs.setCount(prefs.getCount() - 1);
        return Unit.INSTANCE;
    }
}
