// Declares kotlin-reflect's Annotations.EMPTY under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.defaults

import app.annotations.Annotations

object AnnotationDefaults {
    @JvmField
    val EMPTY: Annotations = object : Annotations {}
}
