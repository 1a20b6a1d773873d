// Stands in for an SDK's listener-set completion callback (library code merged into app/core/CacheError, kind 13).
package completion

interface CompletionCallback {
    fun onCompleted(status: Int, error: Exception?)
}
