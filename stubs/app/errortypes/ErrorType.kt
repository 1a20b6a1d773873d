// Declares kotlin-reflect's ErrorType under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): its constructor and fields.
package app.errortypes

import app.annotations.Annotations
import app.defaults.AnnotationDefaults
import app.types.SimpleType
import app.types.TypeAttributes

class ErrorType(
    @JvmField val typeConstructor: Any,
    @JvmField val memberScope: Any,
    @JvmField val kind: Any,
    private val arguments: List<*>,
    @JvmField val markedNullable: Boolean,
    @JvmField val formatParams: Array<String>,
) : SimpleType() {
    private val attributes = TypeAttributes()
    override fun unwrap(): SimpleType = this
    override fun getArguments(): List<*> = arguments
    override fun getAttributes(): TypeAttributes = attributes
    override fun getAnnotations(): Annotations = AnnotationDefaults.EMPTY
    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType = this
    override fun getConstructor(): Any = typeConstructor
    override fun isMarkedNullable(): Boolean = markedNullable
}
