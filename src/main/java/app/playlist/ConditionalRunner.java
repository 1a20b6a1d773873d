/*
 * Coroutine body that may wait 500 ms and then either runs a fallback callback directly or hands
 * the record's source URL to Runner.execute, along with a DispatchCallback built from that
 * callback, the view model's repository and the record. It works as a state machine: state 0 is
 * the first entry, state 1 resumes after the delay and state 2 resumes after Runner.execute
 * suspended.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

import app.dispatch.DispatchCallback;

import license.LicenseChecker;

import app.model2.MessageRecord;

import strings.StringDecoder;

import tasks.Runner;

public final class ConditionalRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Function0 callback;
    public final MessageRecord request;
    public int state;
    public final PlaylistViewModel session;

    public ConditionalRunner(boolean enabled, PlaylistViewModel playlistViewModel, MessageRecord item, Function0 callback, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.session = playlistViewModel;
        this.request = item;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConditionalRunner(this.enabled, this.session, this.request, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConditionalRunner) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        Unit unit = Unit.INSTANCE;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            // Optionally wait before running the request.
            if (this.enabled) {
                // State becomes 1 before delay, so a resumption enters the i == 1 branch and falls
                // through to the request step instead of waiting again; with enabled false, state
                // 0 goes straight to that step.
                this.state = 1;
                if (DelayKt.delay(500L, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } else if (i == 1) {
            com.facebook.appevents.vD.D2kLTG(result);
        } else if (i != 2) {
            // Resuming in any state other than 0, 1 or 2 throws IllegalStateException.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // State 2 means Runner.execute already suspended and finished, so nothing remains to
            // do.
            com.facebook.appevents.vD.D2kLTG(result);
            return unit;
        }
        PlaylistViewModel playlistViewModel = this.session;
        TrackRepository repository = playlistViewModel.repository;
        // State 2 is set before Runner.execute, so a resumption after its suspension returns at
        // once.
        this.state = 2;
        // getClass() throws NullPointerException here if the view model's repository is null.
        repository.getClass();
        MessageRecord item = this.request;
        String url = item.sourceUrl;
        boolean isEmpty = true;
        // A null or zero-length sourceUrl counts as empty: for "" the callback runs directly and
        // the body returns Unit without calling Runner.
        if (url != null && url.length() != 0) {
            isEmpty = false;
        }
        Function0 callback = this.callback;
        Object outcome;
        if (isEmpty) {
            callback.invoke();
            outcome = unit;
        } else {
            // Only COROUTINE_SUSPENDED from Runner.execute is passed up so the caller waits; any
            // other return value is replaced by Unit.
            outcome = Runner.execute(LicenseChecker.instance.check(), url, new DispatchCallback(callback, repository, item, 4), this);
            if (outcome != coroutineSingletons) {
                outcome = unit;
            }
        }
        if (outcome == coroutineSingletons) {
            return coroutineSingletons;
        }
        return unit;
    }
}
