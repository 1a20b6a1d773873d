// Stands in for lifecycle's LifecycleRegistry as ServiceLifecycleDispatcher builds it (obfuscated androidx.lifecycle.RvSXM7u; library code merged into app/core/CacheError, kind 3).
package androidx.lifecycle

class RvSXM7u(provider: DQF)
