package app.playlist;

import HfNtyF.DqY;

import d1tZYzG.DQF;

import app.data.refresh.DatabaseProvider;

import app.model2.MessageRecord;

import braleNia.Priority;

import strings.StringDecoder;

public final class ScheduledTask extends Izv.qIC implements oIblt.z {
    public int state;
    public final MessageRecord item;

    public ScheduledTask(MessageRecord item, Iul.Kmh completion) {
        this.item = item;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new ScheduledTask(this.item, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScheduledTask) create((DqY) scope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            DatabaseProvider database = DatabaseProvider.instance;
            Priority priority = Priority.DEFAULT;
            this.state = 1;
            database.getClass();
            if (DatabaseProvider.refresh(this.item, priority, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        return DQF.UMBI2x7S;
    }
}
