package app.playlist;

import HfNtyF.DqY;

import PY5.Hmh;

import d1tZYzG.DQF;

import app.dispatch.DispatchCallback;

import license.LicenseChecker;

import app.model2.MessageRecord;

import strings.StringDecoder;

import tasks.Runner;

public final class ConditionalRunner extends Izv.qIC implements oIblt.z {
    public final boolean enabled;
    public final oIblt.PG2n47vw callback;
    public final MessageRecord request;
    public int state;
    public final PlaylistViewModel session;

    public ConditionalRunner(boolean enabled, PlaylistViewModel playlistViewModel, MessageRecord item, oIblt.PG2n47vw callback, Iul.Kmh completion) {
        this.enabled = enabled;
        this.session = playlistViewModel;
        this.request = item;
        this.callback = callback;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new ConditionalRunner(this.enabled, this.session, this.request, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConditionalRunner) create((DqY) scope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        int i = this.state;
        DQF unit = DQF.UMBI2x7S;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            // Optionally wait before running the request.
            if (this.enabled) {
                this.state = 1;
                if (Hmh.D6oL(500L, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } else if (i == 1) {
            com.facebook.appevents.vD.D2kLTG(result);
        } else if (i != 2) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
            return unit;
        }
        PlaylistViewModel playlistViewModel = this.session;
        TrackRepository repository = playlistViewModel.repository;
        this.state = 2;
        repository.getClass();
        MessageRecord item = this.request;
        String url = item.sourceUrl;
        boolean isEmpty = true;
        if (url != null && url.length() != 0) {
            isEmpty = false;
        }
        oIblt.PG2n47vw callback = this.callback;
        Object outcome;
        if (isEmpty) {
            callback.invoke();
            outcome = unit;
        } else {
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
