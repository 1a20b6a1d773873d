// Stand-in for kotlin-reflect internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): CallableDescriptor.
package jobs

interface JobMatcher
