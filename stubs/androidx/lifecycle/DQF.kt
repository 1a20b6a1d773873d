// Stands in for the LifecycleOwner that lifecycle-service's ServiceLifecycleDispatcher is built with (obfuscated androidx.lifecycle.DQF; library code merged into app/core/CacheError, kind 3).
package androidx.lifecycle

open class DQF
