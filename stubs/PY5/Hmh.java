// R8's name PY5.Hmh for kotlinx.coroutines' DelayKt (for app.playlist.DelayedDecrement, which no path of the app launches): D6oL = delay.
package PY5;

public final class Hmh {
    private Hmh() {}

    public static Object D6oL(long timeMillis, Iul.Kmh continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}
