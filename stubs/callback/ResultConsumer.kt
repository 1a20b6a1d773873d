// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a consumer of a task's result.
package callback

fun interface ResultConsumer<T> {
    fun accept(value: T)
}
