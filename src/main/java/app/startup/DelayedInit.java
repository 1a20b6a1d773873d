/*
 * Waits a caller-given number of milliseconds, then runs InitFlagSetter on the IO dispatcher, as a
 * two-step coroutine state machine. label goes from 0 to 1 before the delay and from 1 to 2 before
 * the dispatcher switch, so each resumption of invokeSuspend continues after the step that
 * suspended.
 */
package app.startup;

import kotlin.coroutines.CoroutineContext;
import com.facebook.appevents.vD;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import timing.Delay;

import strings.StringDecoder;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelayedInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final long delayMillis;

    public DelayedInit(long delayMillis, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = delayMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance copies delayMillis, so a coroutine built through create waits the same
        // time as this one.
        return new DelayedInit(this.delayMillis, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DelayedInit) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Label 2 means withContext has already finished, so the coroutine only completes
                // here.
                vD.D2kLTG(obj);
                return Unit.INSTANCE;
            }
            vD.D2kLTG(obj);
        } else {
            vD.D2kLTG(obj);
            this.label = 1;
            if (Delay.delay(this.delayMillis, this) == suspended) {
                return suspended;
            }
        }
        // After the delay, sets the init flag on the IO dispatcher
        CoroutineContext context = Dispatchers.getIO();
        InitFlagSetter setter = new InitFlagSetter(null);
        // The label is set before withContext so that a suspended switch resumes into the label-2
        // branch instead of repeating the delay.
        this.label = 2;
        if (BuildersKt.withContext(context, setter, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
