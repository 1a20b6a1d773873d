// Stands in for androidx.datastore's SimpleActor (library-only DispatchCallback kind 0).
package actors

class SimpleActor(@JvmField val messageQueue: Any)
