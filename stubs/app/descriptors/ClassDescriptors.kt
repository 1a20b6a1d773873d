// Declares kotlin-reflect's ReflectClassUtil desc() under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.descriptors

object ClassDescriptors {
    /**
     * Always throws. The real one returns the JVM descriptor.
     */
    @JvmStatic
    fun descriptorOf(type: Class<*>): String = throw UnsupportedOperationException()
}
