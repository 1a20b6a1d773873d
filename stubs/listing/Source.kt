// Stand-in for unidentified library internals (named only by the library copy app/network/ConnectivityTracker): the visited list.
package listing

interface Source
