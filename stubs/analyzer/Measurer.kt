// Stands in for constraintlayout-core's BasicMeasure.Measurer (library code merged into app/core/CacheError, kind 2).
package analyzer

import widgets.ConstraintWidget

interface Measurer {
    fun measure(widget: ConstraintWidget, measure: Measure)
}
