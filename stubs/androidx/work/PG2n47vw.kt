// Stand-in for WorkManager internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package androidx.work

/** Configuration. */
class PG2n47vw
