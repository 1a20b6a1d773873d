// Declares kotlin-reflect's KotlinTypeFactory under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the two functions used there.
package app.typefactory

import app.types.KotlinType
import app.types.SimpleType
import app.types.TypeAttributes

object TypeFactory {
    /**
     * Both always throw, unlike KotlinTypeFactory.
     */
    fun simpleType(attributes: TypeAttributes, constructor: Any, arguments: List<*>, nullable: Boolean, refiner: Any?): SimpleType =
        throw UnsupportedOperationException()

    fun flexibleType(lowerBound: SimpleType, upperBound: SimpleType): KotlinType = throw UnsupportedOperationException()
}
