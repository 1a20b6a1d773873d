// Stand-in for unidentified library internals (named only by the library copy app/network/ConnectivityTracker): an item of the visited list.
package listing

interface Item
