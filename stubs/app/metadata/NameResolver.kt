// Declares kotlin-reflect's metadata NameResolver under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members used there.
package app.metadata

interface NameResolver {
    fun getString(index: Int): String
    fun getQualifiedClassName(index: Int): String
    fun isLocalClassName(index: Int): Boolean
}
