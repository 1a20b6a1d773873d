// Stands in for androidx.navigation's NavDeepLink internals (MultiCallback kind 2, library-only).
package links

class QueryParam(@JvmField val arguments: List<String>)

class DeepLink(
    @JvmField val pathArgs: List<String>,
    @JvmField val queryParams: Map<String, QueryParam>,
    @JvmField val fragmentArgs: List<String>,
)

class ArgumentEntry(@JvmField val name: String, @JvmField val value: Any?)
