/*
 * Runs one of several deferred actions, chosen by an integer code, using three untyped slots
 * (target, payload and extra) that each branch casts as it needs. The general constructor takes
 * its arguments in the order extra, target, payload, kind, and the two other constructors fill
 * those slots for the config-processing and report-sending actions. Branch 2 creates a second
 * instance of this class to pass its result through a Handler. Codes 10 to 12 and the fallback
 * wrap this instance and submit it to an executor or queue. Any code outside 0 to 12 takes the
 * final TaskQueue branch.
 */
package app.dispatch

import fonts.FontCallbackHolder

import mediation.HostFragment

import work.AppConfig
import work.ActivityHelper

import app.core.ResourceHolder

import callback.ResultConsumer

import binding.NativeViewBinder

import overlay.ContainerHost

import containers.ContainerAttacher

import reporting.ReportQueue
import reports.ReportTask

import rtb.SignalCallbacks

import exec.SerialExecutor
import queue.TaskQueue
import followup.FollowUpTask
import chained.ChainedTask

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiNative

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.dGt
import kotlin.jvm.internal.eGYoV

import app.ui.scale.ViewTracker
import app.ui.scale.LoadJob

import signals.SignalResult

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions, selected by [kind].
 */
class TaskDispatcher : Runnable {
    /**
     * This field is mutable, but run reads it only once, at the start, to pick the branch.
     */
    @JvmField
    var kind: Int
    /**
     * What target, payload and extra mean depends on kind, and a wrong type for the chosen kind
     * throws ClassCastException in run.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val extra: Any?

    constructor(extra: Any?, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.target = target
        this.payload = payload
    }

    /**
     * Puts resources into extra, processor into target and helper into payload, so kind 3 calls
     * processor.process(helper, resources).
     */
    constructor(processor: AppConfig, helper: ActivityHelper, resources: ResourceHolder) : this(resources, processor, helper, 3) {
        eGYoV.hy1(processor, "processor")
    }

    /**
     * Stores queue as extra, report as target and source as payload, for use by kind 8.
     */
    constructor(queue: ReportQueue, report: ReportTask, source: TaskCompletionSource<*>?) : this(queue, report, source, 8)

    override fun run() {
        when (kind) {
            0 -> {
                // The holder must not be null. Its callback is called only when present and is
                // given the typeface even if that is null.
                val holder = target as FontCallbackHolder?
                val typeface = payload as Typeface?
                val callback: dGt? = holder!!.callback as dGt?
                callback?.yfd0n(typeface)
            }
            1 -> {
                (target as ResultConsumer<Any?>).accept(payload)
            }
            2 -> {
                // Any Exception from the callable is swallowed and leaves result null, so the
                // consumer still runs and receives null.
                var result: Any? = null
                try {
                    result = (target as Callable<Any?>).call()
                } catch (exception: Exception) {
                    // intentional no-op
                }
                val consumer = payload as ResultConsumer<Any?>
                val handler = extra as Handler
                // Through the positional arguments, this dispatcher becomes extra, the consumer
                // becomes target and the result becomes payload, so the posted kind-1 task calls
                // consumer.accept(result) on the Handler's thread.
                handler.post(TaskDispatcher(this, consumer, result, 1))
            }
            3 -> {
                (target as AppConfig).process(payload as ActivityHelper, extra as ResourceHolder)
            }
            4 -> {
                val fragment = extra as HostFragment?
                val adHolder = fragment!!.adHolder
                val context = target as Context
                val layout = payload as RelativeLayout
                val width = layout.width
                val primaryViewOfWidth: View? = (adHolder.nativeAd as InMobiNative).getPrimaryViewOfWidth(context, null, layout, width)
                if (primaryViewOfWidth != null) {
                    layout.addView(primaryViewOfWidth)
                    // Negative heights such as MATCH_PARENT or WRAP_CONTENT are skipped. A 600 by
                    // 300 view gives an aspect ratio of 2.0.
                    val height = primaryViewOfWidth.layoutParams.height
                    if (height > 0) {
                        fragment.setMediaContentAspectRatio(primaryViewOfWidth.layoutParams.width.toFloat() / height)
                    }
                }
            }
            5 -> {
                val list = target as ArrayList<Any?>?
                val binder = extra as NativeViewBinder?
                val contentView = binder!!.contentView
                // This stays -1 unless the content view is a direct child of the first media view
                // in the list.
                var index = -1
                for (position in 0 until list!!.size) {
                    val candidate = list[position] as View
                    if (candidate is MediaView || candidate is com.google.android.gms.ads.formats.MediaView) {
                        // only the first media view in the list is searched for the content view
                        val group: ViewGroup = candidate as FrameLayout
                        val size = group.childCount
                        for (i in 0 until size) {
                            if (group.getChildAt(i) === contentView) {
                                index = position
                                break
                            }
                        }
                        break
                    }
                }
                val addedView = binder.contentView
                // When a match is found, that media view is removed and the content view is
                // appended: [title, media, icon] becomes [title, icon, content].
                if (index >= 0) {
                    list.removeAt(index)
                    list.add(addedView)
                }
                val view = payload as View
                val renderer = binder.renderer
                // Tracking and binding run whether or not the list changed, and binding is skipped
                // only when the renderer has no load job.
                ViewTracker.track(view, renderer)
                val loadJob: LoadJob? = renderer.loadJob
                if (loadJob != null) {
                    loadJob.bind(view, list, renderer.config, addedView)
                }
            }
            6 -> {
                val foundContainer = payload as View?
                if (foundContainer != null) {
                    val host = extra as ContainerHost
                }
            }
            7 -> {
                (extra as ContainerAttacher).placeInto(target as View?, payload as FrameLayout?)
            }
            8 -> {
                val reportQueue = extra as ReportQueue
                val report = target as ReportTask
                val source = payload as TaskCompletionSource<Any?>
                // The report is sent first, then the pending counter is reset and this thread
                // blocks for the computed delay.
                reportQueue.send(report, source)
                (reportQueue.counters.pending as AtomicInteger).set(0)
                // The delay in milliseconds is 60000 / ratePerMinute multiplied by base raised to
                // the retry step, capped at one hour. Rate 10, base 2 and step 3 give 6000 * 8 =
                // 48000 ms, which is logged as 48.00 s.
                val baseDelay = 60000.0 / reportQueue.ratePerMinute
                val step = reportQueue.retryStep().toDouble()
                val min = kotlin.math.min(3600000.0, Math.pow(reportQueue.base.toDouble(), step) * baseDelay)
                val format = "Delay for: ${String.format(Locale.US, "%.2f", min / 1000.0)} s for report: ${report.reportId}"
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                val isLoggable = Log.isLoggable("FirebaseCrashlytics", 3)
                if (isLoggable) {
                    Log.d("FirebaseCrashlytics", format, null)
                }
                try {
                    // An interrupt ends the wait early without raising an error.
                    Thread.sleep(min.toLong())
                } catch (e: InterruptedException) {
                    // intentional no-op
                }
            }
            9 -> {
                val result = payload as SignalResult
                val signalMap = result.signals
                // A non-empty signal map is sent as a JSON object string. With no signals, an
                // error message reports failure, and no error reports success with an empty
                // string.
                if (signalMap.size > 0) {
                    (target as SignalCallbacks).onSignalsCollected(JSONObject(signalMap).toString())
                } else {
                    val error = result.errorMessage
                    if (error == null) {
                        (target as SignalCallbacks).onSignalsCollected("")
                    } else {
                        (target as SignalCallbacks).onSignalsCollectionFailed(error)
                    }
                }
            }
            // Codes 10 to 12 and the fallback do no work here: each wraps this dispatcher with a
            // fixed code (3, 1, 2 or 5) and submits it.
            10 -> {
                (target as SerialExecutor).submit(FollowUpTask(this, 3))
            }
            11 -> {
                (target as SerialExecutor).submit(ChainedTask(this, 1))
            }
            12 -> {
                val taskQueue = target as TaskQueue
                taskQueue.submit(ChainedTask(this, 2))
            }
            else -> {
                val taskQueue = target as TaskQueue
                taskQueue.submit(FollowUpTask(this, 5))
            }
        }
    }
}
