// Stands in for kotlin.reflect.KClass under R8's name (MultiFunction kinds 12-13, kotlinx-serialization).
package reflection

typealias ClassRef = kotlin.reflect.KClass<Any>
