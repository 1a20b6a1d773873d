// Stands in for kotlin-reflect's JvmBuiltInsSignatures (MultiCallback kind 26, library-only).
package signatures

import names.FqName

object MappedSignatures {
    @JvmField
    val mappedClasses: Map<FqName, Any?> = HashMap()
}
