// Points R8's name Iul.Kmh at kotlin's Continuation (for app.playlist.DelayedDecrement, which no path of the app launches).
package Iul;

public interface Kmh extends kotlin.coroutines.Continuation<Object> {}
