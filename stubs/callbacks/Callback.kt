// Stands in for kotlin.jvm.functions.Function1 under R8's name (MultiCallback, SwitchingCallback).
package callbacks

typealias Callback = (Any?) -> Any?
