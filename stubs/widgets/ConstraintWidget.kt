// Stands in for constraintlayout-core's ConstraintWidget (library code merged into app/core/CacheError, kind 2): the members used there.
package widgets

open class ConstraintWidget {
    @JvmField var dimensionBehaviors = IntArray(2)
    @JvmField var dimensionRatio = 0f
    @JvmField var resolvedMatchConstraintDefault = IntArray(2)
    @JvmField var hasBaseline = false
    @JvmField var baselineDistance = 0
    @JvmField var minWidth = 0
    @JvmField var minHeight = 0
    private var width = 0
    private var height = 0
    /**
     * No GONE check, unlike constraintlayout-core, which gives 0 for gone widgets.
     */
    fun getWidth(): Int = width
    fun getHeight(): Int = height
    fun setWidth(value: Int) { width = value }
    fun setHeight(value: Int) { height = value }
}
