// Stands in for Lifecycle.Event (obfuscated androidx.lifecycle.qH3M; library code merged into app/core/CacheError, kind 3).
package androidx.lifecycle

class qH3M
