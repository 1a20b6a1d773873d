// Stands in for kotlinx.coroutines callUndeliveredElementCatchingException (library-only DispatchCallback default kind).
package undelivered

object UndeliveredElements {
    fun callCatching(onUndelivered: (Any?) -> Any?, element: Any?, undelivered: Throwable?): Throwable? = try {
        onUndelivered(element)
        undelivered
    } catch (e: Throwable) {
        // Wraps in RuntimeException where kotlinx.coroutines uses UndeliveredElementException.
        undelivered?.apply { addSuppressed(e) } ?: RuntimeException(e)
    }
}
