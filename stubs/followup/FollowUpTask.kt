// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a merged follow-up runnable.
package followup

class FollowUpTask(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
    }
}
