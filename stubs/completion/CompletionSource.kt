// Stands in for an SDK's completion controller (library code merged into app/core/CacheError, kind 13); no members are used.
package completion

class CompletionSource
