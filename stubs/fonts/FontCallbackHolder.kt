// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): androidx.core ResourcesCompat's font-callback holder.
package fonts

class FontCallbackHolder(@JvmField val callback: Any?)
