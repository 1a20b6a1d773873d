// Stands in for kotlinx.coroutines combine's transform lambda (library-only WrappedFlow kind 1).
package transforms

class ArrayTransform(@JvmField val kind: Int, @JvmField val completion: Any?)
