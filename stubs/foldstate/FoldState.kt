// Stands in for kotlinx.coroutines ThreadContext's ThreadState (library-only MultiFunction kind 11).
package foldstate

class FoldState(@JvmField val size: Int)
