// Stands in for kotlinx.serialization's EmptySerializersModule under R8's name.
package serializermodules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object EmptyModule {
    @JvmField
    val instance: SerializersModule = EmptySerializersModule()
}
