// Stands in for ServiceLifecycleDispatcher.DispatchRunnable (obfuscated androidx.lifecycle.g2pRGdSu; library code merged into app/core/CacheError, kind 3).
package androidx.lifecycle

class g2pRGdSu(registry: LifecycleRegistry, event: Lifecycle.Event) : Runnable {
    /**
     * Does nothing, unlike the real runnable, which dispatches the event.
     */
    override fun run() {}
}
