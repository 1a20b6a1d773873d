/*
 * Polls Adjust for the install's attribution network, waiting 7168 ms before each check and
 * stopping after ten checks or once a non-empty network is found and passed to AttributionStore.
 * state records that the coroutine is suspended in a delay, and attempt carries the check count
 * across suspensions.
 */
package app.startup;

import timing.Delay;
import com.facebook.appevents.vD;

import strings.StringDecoder;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import kotlin.coroutines.Continuation;
import tracking.AttributionStore;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AttributionPoller extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public int attempt;

    public AttributionPoller(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttributionPoller(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AttributionPoller) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.state;
        int attempt;
        // State 0 is first entry, state 1 is a resume after a delay, and any other value throws.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Locals do not survive suspension, so the count is read back from the field.
            attempt = this.attempt;
            vD.D2kLTG(obj);
        } else {
            vD.D2kLTG(obj);
            attempt = 0;
            // This check never fires on first entry because attempt is 0, so the first delay
            // always runs.
            if (attempt >= 10) {
                return Unit.INSTANCE;
            }
            this.attempt = attempt;
            this.state = 1;
            if (Delay.delay(7168L, this) == suspended) {
                return suspended;
            }
        }
        // Polls the Adjust attribution until a network is known or ten attempts have passed
        do {
            AdjustAttribution attribution = Adjust.getAttribution();
            String network = attribution != null ? attribution.network : null;
            if (network != null && network.length() != 0) {
                AttributionStore.setNetwork(network);
                return Unit.INSTANCE;
            }
            // After the tenth empty check, attempt reaches 10 and polling ends with nothing
            // stored, after ten delays of 7168 ms (about 71.7 seconds).
            if (++attempt >= 10) {
                return Unit.INSTANCE;
            }
            this.attempt = attempt;
            this.state = 1;
        } while (Delay.delay(7168L, this) != suspended);
        // This is reached only when the delay suspended, and the resume re-enters at state 1.
        return suspended;
    }
}
