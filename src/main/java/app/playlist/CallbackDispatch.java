package app.playlist;

import HfNtyF.DqY;

import d1tZYzG.DQF;

import app.model2.MessageRecord;

public final class CallbackDispatch extends Izv.qIC implements oIblt.z {
    public final oIblt.U9xdZ callback;
    public final MessageRecord item;

    public CallbackDispatch(MessageRecord item, Iul.Kmh completion, oIblt.U9xdZ action) {
        this.callback = action;
        this.item = item;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new CallbackDispatch(this.item, completion, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CallbackDispatch dispatch = (CallbackDispatch) create((DqY) scope, (Iul.Kmh) continuation);
        DQF unit = DQF.UMBI2x7S;
        dispatch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        com.facebook.appevents.vD.D2kLTG(result);
        this.callback.invoke(this.item);
        return DQF.UMBI2x7S;
    }
}
