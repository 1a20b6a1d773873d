// Declares kotlin-reflect's ClassId mapping and kotlinx.coroutines' dispatcher context elements under R8's names (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.concurrent

import app.identifiers.ClassIdentifier

object ClassIdMapper {
    /**
     * Always throws, unlike kotlin-reflect.
     */
    @JvmStatic
    fun remap(id: ClassIdentifier): ClassIdentifier? = throw UnsupportedOperationException()
}

interface DispatcherElement

interface ExecutorElement
