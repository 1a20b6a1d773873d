// Declares kotlin's SuspendLambda under R8's name Izv.qIC (for app.playlist.DelayedDecrement, which no path of the app launches): its constructor and create(value, completion).
package Izv;

public abstract class qIC extends kotlin.coroutines.jvm.internal.SuspendLambda implements Iul.Kmh {
    public qIC(int arity, Iul.Kmh completion) {
        super(arity, completion);
    }

    public abstract Iul.Kmh create(Object value, Iul.Kmh completion);
}
