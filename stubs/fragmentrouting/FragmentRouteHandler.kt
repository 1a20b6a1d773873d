// Stands in for navigation-fragment's FragmentNavigator internals (library-only DispatchCallback kind 2).
package fragmentrouting

abstract class FragmentRouteHandler {
    abstract val pendingOps: List<Any?>
    abstract val observerFactory: (Any?) -> Any?
}
