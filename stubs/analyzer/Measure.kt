// Stands in for constraintlayout-core's BasicMeasure.Measure (library code merged into app/core/CacheError, kind 2).
package analyzer

class Measure {
    @JvmField var horizontalBehavior = 0
    @JvmField var verticalBehavior = 0
    @JvmField var horizontalDimension = 0
    @JvmField var verticalDimension = 0
    @JvmField var measuredWidth = 0
    @JvmField var measuredHeight = 0
    @JvmField var measuredHasBaseline = false
    @JvmField var measuredBaseline = 0
    @JvmField var measuredNeedsSolverPass = false
    @JvmField var measureStrategy = 0
}
