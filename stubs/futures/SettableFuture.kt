// Stands in for androidx.work's SettableFuture under R8's name.
package futures

typealias SettableFuture<V> = androidx.work.impl.utils.futures.SettableFuture<V>
