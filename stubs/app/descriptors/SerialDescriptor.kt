// Declares kotlinx.serialization's SerialDescriptor under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members used there.
package app.descriptors

interface SerialDescriptor {
    fun getElementName(index: Int): String
    fun getSerialName(): String
    fun isNullable(): Boolean
}
