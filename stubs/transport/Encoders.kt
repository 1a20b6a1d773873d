// Stands in for the datatransport cct proto encoder holder under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package transport

import java.io.OutputStream

object Encoders {
    @JvmField
    val PROTO_ENCODER: Encoder = Encoder()

    class Encoder {
        @Throws(java.io.IOException::class)
        fun encode(value: Any?, stream: OutputStream) {
        }
    }
}
