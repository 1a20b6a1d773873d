// Stands in for kotlinx.serialization KSerializer under R8's name.
package serializers

typealias ValueSerializer = kotlinx.serialization.KSerializer<*>
