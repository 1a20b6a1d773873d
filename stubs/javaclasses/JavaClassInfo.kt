// Stands in for kotlin-reflect's ReflectJavaClass (MultiCallback kind 28, library-only).
package javaclasses

interface JavaClassInfo {
    fun isEnum(): Boolean
}
