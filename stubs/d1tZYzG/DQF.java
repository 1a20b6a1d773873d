// R8's name d1tZYzG.DQF for kotlin's Unit (for app.playlist.DelayedDecrement, which no path of the app launches): UMBI2x7S = Unit.INSTANCE.
package d1tZYzG;

public final class DQF {
    private DQF() {}

    public static final Object UMBI2x7S = kotlin.Unit.INSTANCE;
}
