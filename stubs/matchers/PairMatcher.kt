// Stand-in for kotlin-reflect internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): the Function2 of DescriptorEquivalenceForOverrides.
package matchers

import jobs.JobMatcher

class PairMatcher(val kind: Int, val first: JobMatcher, val second: JobMatcher)
