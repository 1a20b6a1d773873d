// Stand-in for unidentified library internals (named only by the library copy app/network/ConnectivityTracker): an index-list visitor.
package listing

interface IntVisitor {
    fun visit(index: Int, item: Item?)
}
