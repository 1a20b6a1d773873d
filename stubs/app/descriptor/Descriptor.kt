// Stands in for kotlin-reflect's CallableDescriptor (only the member MixDownloadAction's library-only kind uses).
package app.descriptor

interface Descriptor {
    val valueParameters: List<Any?>
}
