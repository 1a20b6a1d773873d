// Stands in for kotlin-reflect's FqName (library-only).
package names

data class FqName(@JvmField val name: String)
