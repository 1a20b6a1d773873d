// Declares kotlinx.serialization's NullableSerializer and a wrapping serializer with its kind under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.serializers

import app.descriptors.SerialDescriptor
import app.serialization.Serializer

class NullableSerializer(@JvmField val serializer: Serializer) : Serializer {
    override fun getDescriptor(): SerialDescriptor = serializer.getDescriptor()
}

enum class SerializerKinds { DEFAULT }

class WrappedSerializer(@JvmField val kind: SerializerKinds, @JvmField val serializer: Serializer, mask: Int)
