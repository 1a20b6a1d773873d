package app.playlist;

import HfNtyF.DqY;

import PY5.Hmh;

import app.AppComponents;

import d1tZYzG.DQF;

import app.prefs.MmkvPrefs;

import strings.StringDecoder;

public final class DelayedDecrement extends Izv.qIC implements oIblt.z {
    public int state;

    public DelayedDecrement(Iul.Kmh completion) {
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new DelayedDecrement(completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DqY coroutineScope = (DqY) scope;
        return ((DelayedDecrement) create(coroutineScope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            this.state = 1;
            if (Hmh.D6oL(500L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        d1tZYzG.PT holder = MmkvPrefs.holder;
        // After the delay, lower the stored count by one.
        MmkvPrefs prefs = AppComponents.getPrefs();
        prefs.setCount(prefs.getCount() - 1);
        return DQF.UMBI2x7S;
    }
}
