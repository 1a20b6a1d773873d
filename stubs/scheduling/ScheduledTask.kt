// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a scheduled task with its spec.
package scheduling

class ScheduledTask(@JvmField val spec: Spec) {
    class Spec(@JvmField val priority: Int)
}
