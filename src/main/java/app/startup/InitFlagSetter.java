/*
 * Sets the enabled flag in the app preferences to true, then has AnalyticsTracker update its
 * consent property, in that order, as a coroutine body with no suspension point.
 */
package app.startup;

import com.facebook.appevents.vD;

import app.AppComponents;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class InitFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public InitFlagSetter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitFlagSetter(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitFlagSetter) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A single invokeSuspend call does all the work and returns Unit, so no label field is
        // needed.
        vD.D2kLTG(obj);
        AppComponents.prefs().setEnabledFlag(Boolean.TRUE);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        analyticsTracker.getClass();
        analyticsTracker.updateConsentProperty();
        return Unit.INSTANCE;
    }
}
