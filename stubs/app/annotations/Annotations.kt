// Declares kotlin-reflect's Annotations and AnnotationsImpl under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the members used there.
package app.annotations

interface Annotations

abstract class AnnotationsImpl : Annotations {
    abstract fun isEmpty(): Boolean
}
