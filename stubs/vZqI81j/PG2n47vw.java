// Declares kotlin's CoroutineSingletons under R8's name vZqI81j.PG2n47vw (for app.playlist.DelayedDecrement, which no path of the app launches).
package vZqI81j;

public enum PG2n47vw {
    COROUTINE_SUSPENDED
}
