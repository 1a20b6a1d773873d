// Points R8's name oIblt.z at kotlin's Function2 (for app.playlist.DelayedDecrement, which no path of the app launches).
package oIblt;

public interface z extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
