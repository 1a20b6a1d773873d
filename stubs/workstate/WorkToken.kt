// Stand-in for WorkManager internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package workstate

/** WorkGenerationalId. */
class WorkToken(@JvmField val workSpecId: String)
