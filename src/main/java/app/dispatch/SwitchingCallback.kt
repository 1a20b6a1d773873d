/*
 * Implements many unrelated callback and factory interfaces on one class, so one instance built
 * with an integer kind can be registered wherever any of them is expected. Methods that vary by
 * kind branch on it with when, and any kind without its own branch takes the else path. Several
 * methods ignore kind and pass their arguments straight to one static helper. The largest method,
 * vrWfHO48, turns on features and starts their setup. It wraps most setups in CrashGuard checks,
 * so a feature already marked as crashing is skipped and new failures go to CrashGuard instead of
 * propagating.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import blocking.BlockingFeature
import callbacks.Callback
import cloudbridge.SettingsCallbacks
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.w_2
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.g.e.g_2
import com.applovin.exoplayer2.j.c
import com.applovin.exoplayer2.j.i_2
import com.applovin.exoplayer2.m.b
import com.applovin.exoplayer2.m.o_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.inmobi.media.v0
import com.my.tracker.obfuscated.t_2
import com.tencent.mmkv.MMKV
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import common.Report
import strings.StringDecoder
import components.RegistrarProcessor
import app.connectivity.PagingConfig
import app.crashshield.CrashGuard
import events.ListenerEvent
import eventsync.SyncFeature
import filtering.FilteringFeature
import functional.Mapper
import functional.Receiver
import json.ReportJson
import logging.LogBatch
import monitoring.MonitoringFeature
import observe.Change
import observe.ChangeObserver
import player.PlayerListener
import protection.EventFilter
import protection.KeyFilter
import protection.ParameterRules
import protection.ProtectionFeature
import protection.RedactionRules
import remote.FetchResponse
import reports.ReportCallbacks
import androidx.activity.result.ActivityResult
import result.ResultCallback
import sdkfeatures.ExecutorFeature
import select.Selectable
import app.startup.AnalyticsTracker
import app.sync.SongSyncRepository
import tracking.AttributionStore
import tracking.TrackingFeature
import transport.Encoders
import util.RuntimeUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.charset.Charset
import org.json.JSONException
import app.AppComponents as MmkvPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * One object serving many callback interfaces; [kind] selects which behaviour
 * a callback performs when the same method is shared by several registrations.
 */
class SwitchingCallback(
    @JvmField val kind: Int
) : Mapper<Any?, Any?>, Receiver<Any?>, ListenerEvent<Any?>, l, g_2.a_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.facebook.internal.jx9hIF,
    RegistrarProcessor, ChangeObserver, Callback, Continuation<Any?, Any?>, SuccessContinuation<FetchResponse, Any?>,
    OnSuccessListener<AppSetIdInfo>, OnFailureListener, OnAttributionChangedListener, ResultCallback<Any?>,
    PurchasesUpdatedListener, INativeTokenGeneratorListener, IInvocationCallbackInvoker,
    com.vungle.ads.internal.util.y0 {

    override fun onChange(change: Change?) {}

    /**
     * All three branches make the same call with this instance, uri and map, so kind has no effect
     * on the result here.
     */
    override fun a(uri: Uri?, map: Map<String, List<String>>?): Array<h_2> {
        return when (kind) {
            0 -> com.applovin.exoplayer2.e.U9xdZ.UMBI2x7S(this, uri, map)
            1 -> com.applovin.exoplayer2.e.U9xdZ.UMBI2x7S(this, uri, map)
            else -> com.applovin.exoplayer2.e.U9xdZ.UMBI2x7S(this, uri, map)
        }
    }

    /**
     * Kind itself is passed as the selection value, so an instance built with kind 3 calls
     * select(3). item must be a Selectable or the cast throws ClassCastException.
     */
    override fun accept(item: Any?) {
        (item as Selectable).select(kind)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 13 treats input as a Report, turns it into a JSON string and returns that
            // string's UTF-8 bytes.
            13 -> {
                val report = input as Report
                ReportJson.ENCODER.toJson(report).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                // Every other kind expects a LogBatch, and any other type throws
                // ClassCastException from this cast.
                val batch = input as LogBatch
                val encoder = Encoders.PROTO_ENCODER
                // The in-memory stream collects the encoder's output so it can be returned as one
                // byte array.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(batch, stream)
                } catch (e: IOException) {
                    // whatever was written before the failure is returned
                }
                stream.toByteArray()
            }
        }
    }

    /**
     * Kinds 0 and 1 each pick their own extractor set, and every other kind uses the default set
     * from the shared factory.
     */
    override fun createExtractors(): Array<h_2> {
        return when (kind) {
            0 -> w_2.UMBI2x7S()
            1 -> com.applovin.exoplayer2.e.j.a_2.UMBI2x7S()
            else -> com.applovin.exoplayer2.e.U9xdZ.Zqdyt()
        }
    }

    /**
     * All five values are forwarded unchanged and the helper's answer is returned. Kind is not
     * consulted.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return g_2.UMBI2x7S(first, second, third, fourth, fifth)
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2? {
        // Kinds 4 through 10 each restore a different type from the bundle. Any other kind,
        // including 0 to 3 and 11 upward, falls to the last restorer.
        return when (kind) {
            4 -> com.applovin.exoplayer2.h.a.a_2.UMBI2x7S(bundle)
            5 -> com.applovin.exoplayer2.h.a.a_2.a_3.UMBI2x7S(bundle)
            6 -> com.applovin.exoplayer2.i.a_2.UMBI2x7S(bundle)
            7 -> c.c_2.Zqdyt(bundle)
            8 -> c.e_2.UMBI2x7S(bundle)
            9 -> i_2.UMBI2x7S(bundle)
            10 -> b.UMBI2x7S(bundle)
            else -> o_2.UMBI2x7S(bundle)
        }
    }

    /**
     * Kind is reused as the repeat mode given to the listener, so kind 2 reports mode 2. listener
     * must be a PlayerListener.
     */
    override fun invoke(listener: Any?) {
        (listener as PlayerListener).onRepeatModeChanged(kind)
    }

    /**
     * Forwards the invocation unchanged for every kind.
     */
    override fun invokeCallback(invocation: Invocation?) {
        SharedInstances.UMBI2x7S(invocation)
    }

    override fun onActivityResult(result: Any?) {
        // Kind 22 only casts the result to ActivityResult?, so a non-null value of another type
        // throws ClassCastException and nothing else happens.
        when (kind) {
            22 -> {
                result as ActivityResult?
            }
            else -> {
                // Other kinds expect a Boolean grant result, and a null or non-Boolean value makes
                // this cast throw.
                val granted = result as Boolean
                // A grant logs one analytics event carrying a single string parameter and then
                // resets the stored counter to 0.
                if (granted) {
                    val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    AnalyticsTracker.logEvent(bundle, eventName)
                    MmkvPrefs.prefs().setIntB(0)
                } else {
                    // Each refusal adds one to the stored counter, so a stored 2 becomes 3. Only a
                    // later grant brings it back to 0.
                    MmkvPrefs.prefs().setIntB(MmkvPrefs.prefs().intB + 1)
                }
            }
        }
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        // Only a non-null attribution with a non-null network name updates the store. Otherwise
        // the network stored earlier is kept.
        if (attribution != null) {
            val network = attribution.network
            if (network != null) {
                AttributionStore.setNetwork(network)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // The check runs only when the remote config string parses as true, which String.toBoolean
        // accepts only for "true" in any letter case. The exception itself is never inspected.
        if (FirebaseRemoteConfig.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toBoolean()) {
            val repository = SongSyncRepository.instance()
            // A sync check is scheduled only when the cache is not fresh and the stored MMKV flag
            // is false. A missing key also reads as false.
            if (!SongSyncRepository.isCacheFresh() && !MMKV.defaultMMKV()
                    .getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            ) {
                // The event is logged before scheduling, so it is recorded even if scheduleCheck
                // throws.
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                repository.scheduleCheck(0, false)
            }
        }
    }

    /**
     * This override and the next four ignore kind and hand their arguments straight to a single
     * static helper.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        t_2.UMBI2x7S(billingResult, purchases)
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.UMBI2x7S(token)
    }

    override fun onSuccess(info: AppSetIdInfo?) {
        v0.a(info)
    }

    override fun provideObjectInputStream(inputStream: InputStream?): ObjectInputStream? {
        return com.vungle.ads.internal.util.UfbkE.UMBI2x7S(inputStream)
    }

    /**
     * The task is never read. Kind 14 yields the constant 403 and every other kind yields -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            14 -> 403
            else -> -1
        }
    }

    /**
     * Each numbered case acts only when enabled is true. The else case is the only one that also
     * handles false.
     */
    override fun vrWfHO48(enabled: Boolean) {
        when (kind) {
            12 -> {
                // Handlers are registered only when the guard call also returns true. They run in
                // the order crash, error, ANR, pairing each feature with ReportCallbacks numbered
                // 0, 1 and 2.
                if (enabled && com.facebook.mZETrkpq.vrWfHO48()) {
                    val crashFeature = com.facebook.internal.Q.CrashReport
                    val crashCallback = ReportCallbacks(0)
                    com.facebook.internal.Zg7jQb.vrWfHO48(com.facebook.internal.Kv(crashCallback, crashFeature))
                    val errorFeature = com.facebook.internal.Q.ErrorReport
                    val errorCallback = ReportCallbacks(1)
                    com.facebook.internal.Zg7jQb.vrWfHO48(com.facebook.internal.Kv(errorCallback, errorFeature))
                    val anrFeature = com.facebook.internal.Q.AnrReport
                    val anrCallback = ReportCallbacks(2)
                    com.facebook.internal.Zg7jQb.vrWfHO48(com.facebook.internal.Kv(anrCallback, anrFeature))
                }
            }
            13 -> {
                // The listener is added to the shared collection before wyZfODK is called, so it
                // is already present during that call. Any throwable goes to CrashGuard under the
                // eGYoV class.
                if (enabled && !CrashGuard.isCrashing(com.facebook.appevents.eGYoV::class.java)) {
                    try {
                        val listener = com.facebook.appevents.UfbkE()
                        com.facebook.internal.AqC.DZlpwdO.add(listener)
                        com.facebook.internal.AqC.wyZfODK()
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.eGYoV::class.java, throwable)
                    }
                }
            }
            14 -> {
                if (enabled) {
                    // Kinds 14 to 16 each set one flag to true. Passing false leaves the flag as
                    // it was rather than clearing it.
                    com.facebook.Zg7jQb.b9jC = true
                }
            }
            15 -> {
                if (enabled) {
                    com.facebook.Zg7jQb.cxCIhoS = true
                }
            }
            16 -> {
                if (enabled) {
                    com.facebook.Zg7jQb.aASyOcI = true
                }
            }
            18 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(ExecutorFeature::class.java)) {
                        try {
                            // The inner catch swallows any Exception thrown while submitting the
                            // task, so the outer catch only sees throwables that are not
                            // Exceptions, such as Errors.
                            try {
                                com.facebook.Zg7jQb.vrWfHO48().execute(com.applovin.impl.sdk.y0(5))
                            } catch (exception: Exception) {
                                // a rejected background task is ignored
                            }
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(ExecutorFeature::class.java, throwable)
                        }
                    }
                }
            }
            19 -> {
                if (enabled) {
                    val behavior = com.facebook.vSsw9.APP_EVENTS
                    try {
                        val callback = SettingsCallbacks(0)
                        // Builds a GET request whose path is the fixed prefix followed by the
                        // value of Zqdyt(), with SettingsCallbacks(0) receiving the reply.
                        val request = com.facebook.o9mh1iU(
                            null,
                            "/cloudbridge_settings" + com.facebook.Zg7jQb.Zqdyt(),
                            null,
                            com.facebook.Hmh.GET,
                            callback
                        )
                        // RA is called with the APP_EVENTS behavior before the request runs, and
                        // the catch below calls it again, so it also happens on the JSONException
                        // path.
                        com.facebook.Zg7jQb.RA(behavior)
                        request.wyZfODK()
                    } catch (e: JSONException) {
                        RuntimeUtils.describeError(e)
                        com.facebook.Zg7jQb.RA(behavior)
                    }
                }
            }
            20 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(MonitoringFeature::class.java)) {
                        try {
                            // The flag is set before start() runs, so if start() throws, the flag
                            // stays true and the throwable goes to CrashGuard.
                            MonitoringFeature.enabled = true
                            MonitoringFeature.start()
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(MonitoringFeature::class.java, throwable)
                        }
                    }
                }
            }
            21 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(TrackingFeature::class.java)) {
                        try {
                            // Follows the same pattern as kind 18 but submits task 11, and
                            // failures are reported under TrackingFeature.
                            val task = com.applovin.impl.sdk.y0(11)
                            try {
                                com.facebook.Zg7jQb.vrWfHO48().execute(task)
                            } catch (exception: Exception) {
                                // a rejected background task is ignored
                            }
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(TrackingFeature::class.java, throwable)
                        }
                    }
                }
            }
            22 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(FilteringFeature::class.java)) {
                        try {
                            // As with kind 20, the flag is already true if initialize() throws.
                            FilteringFeature.enabled = true
                            FilteringFeature.initialize()
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(FilteringFeature::class.java, throwable)
                        }
                    }
                }
            }
            23 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(BlockingFeature::class.java)) {
                        try {
                            // Here the flag is changed through set(), not by plain field
                            // assignment as in the neighbouring cases.
                            BlockingFeature.enabled.set(true)
                            BlockingFeature.refresh()
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(BlockingFeature::class.java, throwable)
                        }
                    }
                }
            }
            24 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(ProtectionFeature::class.java)) {
                        try {
                            // The flag is set first, so a failing initialize() leaves
                            // ProtectionFeature marked enabled.
                            ProtectionFeature.enabled = true
                            ProtectionFeature.initialize()
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(ProtectionFeature::class.java, throwable)
                        }
                    }
                }
            }
            25 -> {
                if (enabled && !CrashGuard.isCrashing(RedactionRules::class.java)) {
                    try {
                        val rules = RedactionRules
                        // The inner guard is keyed by the RedactionRules object itself and the
                        // outer one by its class, so the two are checked and reported separately.
                        if (!CrashGuard.isCrashing(rules)) {
                            try {
                                val settings = com.facebook.internal.AqC.qyc(com.facebook.Zg7jQb.Zqdyt(), false)
                                // A null settings result leaves rawRules untouched, so rules from
                                // an earlier load stay in place.
                                if (settings != null) {
                                    RedactionRules.rawRules = settings.d
                                }
                            } catch (throwable: Throwable) {
                                CrashGuard.handle(rules, throwable)
                            }
                        }
                        // The feature turns on whenever rawRules is non-null after the load
                        // attempt, even if that attempt threw and was handled above.
                        if (RedactionRules.rawRules != null) {
                            RedactionRules.enabled = true
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(RedactionRules::class.java, throwable)
                    }
                }
            }
            26 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(KeyFilter::class.java)) {
                        try {
                            val filter = KeyFilter
                            if (!CrashGuard.isCrashing(filter)) {
                                try {
                                    val settings = com.facebook.internal.AqC.qyc(com.facebook.Zg7jQb.Zqdyt(), false)
                                    if (settings != null) {
                                        // The keys are replaced only when converting hy1 returns
                                        // non-null. Otherwise the previous keys remain.
                                        val keysAsSet = com.facebook.internal.p0e.b9jC(settings.hy1)
                                        if (keysAsSet != null) {
                                            KeyFilter.keys = keysAsSet
                                        }
                                    }
                                } catch (throwable: Throwable) {
                                    CrashGuard.handle(filter, throwable)
                                }
                            }
                            val keys = KeyFilter.keys
                            // Enabling needs at least one key. A null or empty set leaves the flag
                            // as it was rather than clearing it.
                            if (!(keys == null || keys.isEmpty())) {
                                KeyFilter.enabled = true
                            }
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(KeyFilter::class.java, throwable)
                        }
                    }
                }
            }
            27 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(EventFilter::class.java)) {
                        try {
                            EventFilter.load()
                            // Only a non-empty rule set turns the filter on. Empty rules leave the
                            // flag unchanged.
                            if (!EventFilter.rules.isEmpty()) {
                                EventFilter.enabled = true
                            }
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(EventFilter::class.java, throwable)
                        }
                    }
                }
            }
            28 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(ParameterRules::class.java)) {
                        try {
                            ParameterRules.load()
                            val keys = ParameterRules.keys
                            // The feature is disabled only when both keys and params are null or
                            // empty. For example, empty keys with one param still reach the line
                            // that sets enabled to true.
                            if (keys == null || keys.isEmpty()) {
                                val params = ParameterRules.params
                                if (params == null || params.isEmpty()) {
                                    ParameterRules.enabled = false
                                    // This return leaves vrWfHO48 entirely. No code follows the
                                    // when, so nothing else is skipped.
                                    return
                                }
                            }
                            ParameterRules.enabled = true
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(ParameterRules::class.java, throwable)
                        }
                    }
                }
            }
            else -> {
                // Any kind without its own branch, such as 0 or 17, lands here and sets
                // SyncFeature to match enabled. Both directions are guarded and reported the same
                // way.
                if (enabled) {
                    if (!CrashGuard.isCrashing(SyncFeature::class.java)) {
                        try {
                            SyncFeature.enabled.set(true)
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(SyncFeature::class.java, throwable)
                        }
                    }
                } else {
                    if (!CrashGuard.isCrashing(SyncFeature::class.java)) {
                        try {
                            SyncFeature.enabled.set(false)
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(SyncFeature::class.java, throwable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the registrar's components property as it is, with no filtering here.
     */
    override fun collectComponents(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        return componentRegistrar.components
    }

    /**
     * Ignores the response and returns an already completed task whose result is null, so the
     * chain can continue without waiting.
     */
    override fun then(response: FetchResponse?): Task<Any?> {
        return Tasks.forResult(null)
    }
}

/**
 * Short alias for handleThrowable. receiver is typed Any, so both class objects and objects such
 * as RedactionRules can be passed, as the cases above do.
 */
private fun CrashGuard.handle(receiver: Any, throwable: Throwable?) = handleThrowable(receiver, throwable)
