// Stands in for Firebase encoders' ObjectEncoder (library code merged into app/core/CacheError).
package encoders

import protobuf.ProtobufEncoderContext

interface ObjectEncoder {
    fun encode(value: Any?, context: ProtobufEncoderContext)
}
