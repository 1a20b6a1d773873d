// Declares kotlin-reflect's KClassImpl, KPackageImpl, KType, RuntimeTypeMapper and ReflectionObjectRenderer under R8's names (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.reflection

import app.decl.CallableDecl
import app.decl.PropertyDecl
import kotlin.reflect.KClass

class ClassHandle(@JvmField val type: Class<*>)

class ReflectedClass(@JvmField val type: Class<*>)

interface TypeHandle

/** JvmClassMappingKt.getKotlinClass. */
object ClassMapping {
    @JvmStatic
    fun kotlinClassOf(type: Class<*>): KClass<*> = type.kotlin
}

interface Signature {
    fun asString(): String
}

object DeclSignatures {
    /**
     * Both always throw. kotlin-reflect builds these signatures.
     */
    @JvmStatic
    fun ofCallable(declaration: CallableDecl): Signature = throw UnsupportedOperationException()

    @JvmStatic
    fun ofProperty(declaration: PropertyDecl): Signature = throw UnsupportedOperationException()
}

object TypeRenderer {
    @JvmStatic
    fun render(type: Any): CharSequence = throw UnsupportedOperationException()
}
