/*
 * Packs several unrelated roles into one class: the integer kind, fixed by the constructor,
 * decides how payload, net and flag are read. In the request-set role, payload tracks image
 * requests in a weakly keyed set and net holds the ones held back while paused. restartRequests,
 * resumeRequests and clearAndRemove move requests between those two sets. Other roles hold a
 * receiver with an application context, a connectivity monitor chosen by SDK level, a pair of job
 * matchers, or a StringBuilder fed by visit. Role methods cast the fields without checking kind,
 * so calling one on an instance built for another role fails at the cast.
 */
package app.network

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import connectivity.ModernConnectivityMonitor
import devices.DeviceListener
import devices.DeviceReceiver
import errors.Failures
import imaging.ImageRequest
import jobs.JobMatcher
import jobs.LoadJob
import licensing.LicenseCheckJob
import listing.IntVisitor
import listing.Item
import listing.Source
import matchers.PairMatcher
import matching.StructuralEquality
import panels.SlidingPanelBinding
import receivers.ReceiverListener
import receivers.StateReceiver
import snapshots.SetSnapshots
import suppliers.CachedSupplier
import views.ViewTracker
import java.util.Collections
import java.util.WeakHashMap

/**
 * The role of an instance is chosen by [kind]; [payload], [net] and [flag]
 * hold different values for each role.
 */
class ConnectivityTracker : LicenseCheckJob, IntVisitor, ViewTracker {
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    @JvmField
    var net: Any? = null

    /**
     * For the request-set role this means paused. It gates unregistering in the receiver roles,
     * marks the first visited index in the visitor role, and is passed through to matching in kind
     * 7.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * net holds the first matcher and payload the second; areEquivalent reads them back in that
     * order.
     */
    constructor(first: JobMatcher, second: JobMatcher, flag: Boolean) {
        kind = 7
        this.flag = flag
        net = first
        payload = second
    }

    constructor(kind: Int) {
        this.kind = kind
        if (kind != 4) {
            // A weakly keyed set lets a request drop out once nothing else holds it. The strong
            // set in net keeps paused requests alive until they are resumed or removed.
            payload = Collections.newSetFromMap(WeakHashMap<ImageRequest, Boolean>())
            net = HashSet<ImageRequest>()
            return
        }
        net = null
        flag = false
        payload = null
    }

    /**
     * The receiver is built around this instance. unregister later casts payload back to
     * StateReceiver for kind 1.
     */
    constructor(context: Context, handler: Handler, listener: ReceiverListener) {
        kind = 1
        net = context.applicationContext
        payload = StateReceiver(this, handler, listener)
    }

    constructor(context: Context, handler: Handler, listener: DeviceListener) {
        kind = 3
        net = context.applicationContext
        payload = DeviceReceiver(this, handler, listener)
    }

    /**
     * The shared tracker used by getInstance. The listener and the callback both receive this
     * instance, and the supplier wraps the listener.
     */
    constructor(context: Context) {
        kind = 0
        payload = HashSet<Any>()
        val listener = MaxConnectionListener(this, context)
        val supplier = CachedSupplier(listener)
        val callback = HostFragment(this)
        // On SDK 24 and above ModernConnectivityMonitor is used; older releases get
        // LegacyConnectivityMonitor with the context.
        net = if (Build.VERSION.SDK_INT >= 24)
            ModernConnectivityMonitor(supplier, callback)
        else
            LegacyConnectivityMonitor(context, supplier, callback)
    }

    constructor(source: Source, builder: StringBuilder) {
        kind = 6
        payload = source
        net = builder
        flag = true
    }

    override fun isViewTracked(view: View): Boolean {
        Failures.fail(net)
        throw NullPointerException()
    }

    /**
     * Clears every unfinished request and starts it again, or queues it while paused.
     */
    @Suppress("UNCHECKED_CAST")
    fun restartRequests() {
        // Iterates over a copy, so requests can be cleared or begun without changing the set being
        // walked.
        for (request in SetSnapshots.copyOf(payload as Set<ImageRequest>)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear()
                // If not paused, the request starts again at once. While paused it waits in net
                // until resumeRequests begins it.
                if (!flag) {
                    request.begin()
                    continue
                }
                (net as MutableSet<ImageRequest>).add(request)
            }
        }
    }

    /**
     * Two bindings match if they are the same object, or if both current jobs are LoadJob
     * instances that StructuralEquality judges equal with the stored flag and matchers. Any other
     * job type gives false.
     */
    override fun areEquivalent(first: SlidingPanelBinding, second: SlidingPanelBinding): Boolean {
        val flag = this.flag
        val matcher = net as JobMatcher
        val other = payload as JobMatcher
        val result: Boolean
        if (first == second) {
            result = true
        } else {
            val firstJob = first.currentJob()
            val secondJob = second.currentJob()
            result = if (firstJob is LoadJob && secondJob is LoadJob)
                StructuralEquality.shared.matches(firstJob, secondJob, flag, PairMatcher(2, matcher, other)) else false
        }
        return result
    }

    /**
     * A null request counts as removed. Otherwise the result is true only if the request was in
     * the tracked set or the pending set, and only then is it cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun clearAndRemove(request: ImageRequest?): Boolean {
        var removed = true
        if (request == null) {
            return true
        }
        val wasTracked = (payload as MutableSet<ImageRequest>).remove(request)
        // net.remove runs before wasTracked is tested, so the request leaves both sets even when
        // it was found in payload.
        if (!(net as MutableSet<ImageRequest>).remove(request) && !wasTracked) {
            removed = false
        }
        if (removed) {
            request.clear()
        }
        return removed
    }

    /**
     * Kind 1 unregisters a StateReceiver and every other kind a DeviceReceiver. Resetting flag
     * makes a second call do nothing.
     */
    fun unregister(value: Boolean) {
        when (kind) {
            1 -> {
                if (flag) {
                    (net as Context).unregisterReceiver(payload as StateReceiver)
                    flag = false
                }
                return
            }
            else -> {
                if (flag) {
                    (net as Context).unregisterReceiver(payload as DeviceReceiver)
                    flag = false
                }
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun resumeRequests() {
        // The pause is lifted first so that requests restarted later through restartRequests begin
        // immediately.
        flag = false
        // Only requests that are neither complete nor running are begun. The pending set is then
        // emptied, since its members were covered by this pass over payload.
        for (request in SetSnapshots.copyOf(payload as Set<ImageRequest>)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin()
            }
        }
        (net as MutableSet<ImageRequest>).clear()
    }

    /**
     * Only kind 2 adds the tracked-request count and the paused flag; every other kind uses the
     * default text.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> super.toString() + "{numRequests=" + (payload as Set<*>).size + ", isPaused=" + flag + "}"
            else -> super.toString()
        }
    }

    /**
     * Builds a comma-separated list: flag starts true, so the first index has no separator.
     * Visiting 3 then 5 yields "3, 5".
     */
    override fun visit(index: Int, item: Item?) {
        if (flag) {
            flag = false
        } else {
            (net as StringBuilder).append(", ")
        }
        (net as StringBuilder).append(index)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ConnectivityTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ConnectivityTracker? {
            if (instance == null) {
                // Double-checked locking on the class object, with the volatile field, ensures
                // that only one kind 0 tracker is built even when called from several threads.
                synchronized(ConnectivityTracker::class.java) {
                    if (instance == null) {
                        instance = ConnectivityTracker(context.applicationContext)
                    }
                }
            }
            return instance
        }
    }
}
