// Declares kotlin-reflect's JavaToKotlinClassMap lookup under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches): no entries.
package app.classids

import app.identifiers.ClassIdentifier
import app.runtime.QualifiedName

object ClassIdIndex {
    /**
     * Always null, unlike kotlin-reflect.
     */
    @JvmStatic
    fun find(name: QualifiedName): ClassIdentifier? = null
}
