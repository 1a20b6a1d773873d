// Stand-in for Glide internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): GlideSuppliers.memorize.
package suppliers

class CachedSupplier(val supplier: Any)
