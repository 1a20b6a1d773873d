// Stands in for kotlinx.coroutines CompletableDeferred under R8's names (library-only DataStore code).
package corelib

typealias CompletableValue<T> = kotlinx.coroutines.CompletableDeferred<T>

typealias CompletableValueImpl<T> = kotlinx.coroutines.CompletableDeferred<T>
