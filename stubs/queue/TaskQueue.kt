// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a task queue.
package queue

interface TaskQueue {
    fun submit(task: Runnable)
}
