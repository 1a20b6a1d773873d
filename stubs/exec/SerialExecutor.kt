// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a serial executor.
package exec

interface SerialExecutor {
    fun submit(task: Runnable)
}
