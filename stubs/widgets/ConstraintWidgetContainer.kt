// Stands in for constraintlayout-core's ConstraintWidgetContainer (library code merged into app/core/CacheError, kind 2): the members used there.
package widgets

open class ConstraintWidgetContainer : ConstraintWidget() {
    @JvmField var children = ArrayList<ConstraintWidget>()
    @JvmField var pass = 0
    @JvmField val dependencyGraph = DependencyGraph()
    /**
     * Lays out nothing, unlike constraintlayout-core.
     */
    open fun layout() {}

    class DependencyGraph {
        @JvmField var needBuildGraph = false
    }
}
