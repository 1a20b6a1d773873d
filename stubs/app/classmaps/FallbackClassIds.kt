// Declares kotlin-reflect's secondary FqName-to-ClassId table under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches): empty.
package app.classmaps

import app.identifiers.ClassIdentifier
import app.runtime.QualifiedName

object FallbackClassIds {
    @JvmField
    val byName: Map<QualifiedName, ClassIdentifier> = emptyMap()
}
