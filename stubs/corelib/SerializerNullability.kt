// Stands in for kotlinx.serialization's `nullable` serializer builder (library-only MultiFunction kind 13).
package corelib

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object SerializerNullability {
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
