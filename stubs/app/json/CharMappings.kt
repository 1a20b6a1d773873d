// Declares kotlinx.serialization's JSON CharMappings table under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.json

object CharMappings {
    @JvmField
    val CHAR_TO_TOKEN = ByteArray(126)
}
