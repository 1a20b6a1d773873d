// Declares kotlinx.serialization's KSerializer and MissingFieldException under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.serialization

import app.descriptors.SerialDescriptor

interface Serializer {
    fun getDescriptor(): SerialDescriptor
}

class MissingFieldException(@JvmField val missingFields: List<String>, message: String?, cause: Throwable?) :
    IllegalArgumentException(message, cause)
