// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a merged chained runnable.
package chained

class ChainedTask(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
    }
}
