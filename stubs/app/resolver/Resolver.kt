// Declares an unidentified library's resolver entries under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.resolver

interface ResolverEntry

object ResolverEntries {
    @JvmField
    val NONE: ResolverEntry = object : ResolverEntry {}
}
