package app.startup;

import appstate.AppState;

import com.facebook.appevents.vD;

import continuation.Continuation;
import functions.SuspendAction;
import lambda.SuspendLambda;

import ScopeHolder.StateValue;
import ScopeHolder.Unit;

public final class InitFlagSetter extends SuspendLambda implements SuspendAction {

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
        vD.D2kLTG(obj);
        StateValue stateValue = AppState.CURRENT;
        AppCoroutines.AppComponents.getPrefs().setOptionalBoolean(Boolean.TRUE);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        analyticsTracker.getClass();
        AnalyticsTracker.updateConsentProperty();
        return Unit.INSTANCE;
    }
}
