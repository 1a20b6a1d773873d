// Points R8's name d1tZYzG.PT at kotlin's Lazy (for app.playlist.DelayedDecrement, which no path of the app launches).
package d1tZYzG;

public interface PT<T> extends kotlin.Lazy<T> {}
