package app.playlist;

import HfNtyF.DqY;

import d1tZYzG.DQF;

public final class CallbackInvoker extends Izv.qIC implements oIblt.z {
    public final oIblt.PG2n47vw callback;

    public CallbackInvoker(oIblt.PG2n47vw callback, Iul.Kmh completion) {
        this.callback = callback;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new CallbackInvoker(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CallbackInvoker) create((DqY) scope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(result);
        oIblt.PG2n47vw callback = this.callback;
        if (callback != null) {
            callback.invoke();
            return DQF.UMBI2x7S;
        }
        return null;
    }
}
