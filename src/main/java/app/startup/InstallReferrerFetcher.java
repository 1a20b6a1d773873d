/*
 * After a 4592 ms delay, logs an analytics event and connects a Play Install Referrer client whose
 * results go to an InstallReferrerListener bound to the given InstallTracker. The only suspension
 * is the delay, so label is 0 on first entry or 1 on resume.
 */
package app.startup;

import timing.Delay;
import com.facebook.appevents.vD;

import strings.StringDecoder;

import com.android.installreferrer.api.InstallReferrerClient;
import com.music.player.mega.Mega;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class InstallReferrerFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create passes this tracker to each new instance, so the stored client and the listener
     * always belong to the same tracker.
     */
    public final InstallTracker holder;
    public int label;

    public InstallReferrerFetcher(InstallTracker installTracker, Continuation continuation) {
        super(2, continuation);
        this.holder = installTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstallReferrerFetcher(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InstallReferrerFetcher) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            vD.D2kLTG(obj);
            this.label = 1;
            if (Delay.delay(4592L, this) == suspended) {
                return suspended;
            }
        } else {
            // Any label other than 0 or 1 is an invalid resume and throws.
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            vD.D2kLTG(obj);
        }
        AnalyticsTracker.INSTANCE.logEventFor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        InstallTracker installTracker = this.holder;
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(vD.Hb7tS1aD()).build();
        // The client is stored before the connection starts, so the tracker already holds it when
        // startConnection is called.
        installTracker.setInstallReferrerClient(referrerClient);
        if (referrerClient != null) {
            // The listener receives the tracker so that it can report the referrer result back to
            // it.
            referrerClient.startConnection(new InstallReferrerListener(installTracker));
        }
        return Unit.INSTANCE;
    }
}
