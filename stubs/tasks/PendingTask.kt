// Stands in for java.util.concurrent.Future under R8's name (kotlinx-coroutines await: cancel on failure).
package tasks

typealias PendingTask = java.util.concurrent.Future<*>
