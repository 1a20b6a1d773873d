// Points R8's name HfNtyF.DqY at kotlinx.coroutines' CoroutineScope (for app.playlist.DelayedDecrement, which no path of the app launches).
package HfNtyF;

public interface DqY extends kotlinx.coroutines.CoroutineScope {}
