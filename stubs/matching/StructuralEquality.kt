// Stand-in for kotlin-reflect internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): DescriptorEquivalenceForOverrides.
package matching

import jobs.LoadJob
import matchers.PairMatcher

class StructuralEquality {
    /**
     * Compares with equals and ignores allowCopies and equivalent, whereas kotlin-reflect compares
     * structurally.
     */
    fun matches(first: LoadJob, second: LoadJob, allowCopies: Boolean, equivalent: PairMatcher): Boolean = first == second

    companion object {
        @JvmField
        val shared = StructuralEquality()
    }
}
