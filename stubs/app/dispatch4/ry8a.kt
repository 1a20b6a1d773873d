// Stands in for androidx.core.provider.FontRequest (as emoji2's DefaultEmojiConfig builds it), under its shrunk name.
package app.dispatch4

class ry8a(
    val providerAuthority: String,
    val certificates: List<List<ByteArray>>,
    val providerPackage: String,
    val query: String
)
