// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): collected RTB signals.
package signals

class SignalResult(@JvmField val signals: Map<String, Any?>, @JvmField val errorMessage: String?)
