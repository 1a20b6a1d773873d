// Declares kotlin-reflect's KotlinType, SimpleType, FlexibleType and TypeAttributes under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members used there.
package app.types

import app.annotations.Annotations

abstract class KotlinType {
    abstract fun unwrap(): KotlinType
    abstract fun getArguments(): List<*>
    abstract fun getAttributes(): TypeAttributes
    abstract fun getAnnotations(): Annotations
}

abstract class SimpleType : KotlinType() {
    abstract fun replaceAttributes(newAttributes: TypeAttributes): SimpleType
    abstract fun getConstructor(): Any
    abstract fun isMarkedNullable(): Boolean
}

abstract class FlexibleType(@JvmField val lowerBound: SimpleType, @JvmField val upperBound: SimpleType) : KotlinType()

class TypeAttributes
