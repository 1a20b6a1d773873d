// Stands in for androidx.navigation Navigator internals (library-only DispatchCallback kind 1).
package routing

import android.os.Bundle

interface Route {
    fun mergeArguments(args: Bundle?): Bundle?
}

interface RouteEntry {
    val destination: Any?
    fun argumentsBundle(): Bundle?
}

interface RouteOptions

interface RouteState {
    fun createEntry(destination: Route, args: Bundle?): RouteEntry
}

interface RouteHandler {
    fun navigate(destination: Route, args: Bundle?, options: RouteOptions): Route?
    fun state(): RouteState
}
