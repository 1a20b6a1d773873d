// Stands in for Firebase encoders' ProtobufDataEncoderContext (library code merged into app/core/CacheError).
package protobuf

import encoders.ObjectEncoder
import java.io.OutputStream

class ProtobufEncoderContext(output: OutputStream, encoders: Map<*, *>?, valueEncoders: Map<*, *>?, fallback: ObjectEncoder?)
