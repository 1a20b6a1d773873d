/*
 * Wraps up to four untyped arguments and an integer selector in one Runnable, so many different
 * deferred calls can be handed to anything that accepts a Runnable. run() takes a local copy of
 * each field, and the when on kind casts each argument to the type its branch expects before
 * forwarding it to an entry point. Most branches only pass their arguments on. Branch 5 runs a
 * prediction for a clicked view, and branch 6 looks up a transport backend and reports the outcome
 * to a callback. A wrong kind or argument order shows up only at run time, as a ClassCastException
 * or NullPointerException from the casts.
 */
package ads.bridge

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.work.Configuration
import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.q_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.m_2
import com.applovin.sdk.AppLovinAd
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.d5
import com.inmobi.media.e_2
import com.inmobi.media.kd
import com.inmobi.media.ld
import com.inmobi.media.r6
import com.inmobi.media.z6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.my.tracker.obfuscated.a1
import com.my.tracker.obfuscated.c0
import com.my.tracker.obfuscated.p_2
import com.my.tracker.obfuscated.t_2
import com.my.tracker.obfuscated.w0
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest

import app.ui.scale.ScaleBatch
import app.ui.scale.ScaleEntry
import callbacks.ScheduleCallback
import app.crashshield.CrashGuard
import dispatch.EventScheduler
import events.EventStore
import events.TypeHolder
import events.ViewClickListener
import loading.ItemLoader
import ml.ModelRunner
import ml.ModelTask
import remote.RemoteBackend
import reporting.EventLogger
import requests.ClientSet
import requests.RequestHolder
import requests.RequestRunner
import scheduling.SchedulersCompat
import scheduling.WorkSpec
import storage.LockingGuard
import tasks.TaskParams
import transport.TransportContext
import transport.TransportEvent
import workstate.WorkToken

import java.io.File
import java.util.Locale

import org.json.JSONObject

/**
 * Runs one of several deferred calls, chosen by [kind], on up to four captured arguments.
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {
    /**
     * A kind outside 0..19 is not rejected: it falls through to the else branch and is handled as
     * that branch's call.
     */
    override fun run() {
        // Each property is read once into a local, so every branch works on the same snapshot of
        // the captured arguments.
        val first = first
        val second = second
        val third = third
        val fourth = fourth
        when (kind) {

            // Kind 0 forwards only the value of the parameter object; the options and helper may
            // be null and are passed on unchanged.
            0 -> {
                val p = first as TaskParams
                val factory = second as StatsDataSource
                val pool = third as TaskOptions?
                val looper = fourth as ActivityHelper?

                factory.perform(p.value, pool, looper)
            }

            // Kind 1 cancels each spec against the token's work spec id before the whole list goes
            // to SchedulersCompat.schedule, so all cancels happen first.
            1 -> {
                val _iids = first as List<WorkSpec>
                val _schedulers = second as WorkToken
                val configuration = third as Configuration?
                val database = fourth as WorkDatabase?

                val tag = SchedulersCompat.TAG

                _iids.forEach { spec -> spec.cancel(_schedulers.workSpecId) }
                SchedulersCompat.schedule(configuration, database, _iids)
            }

            // Kind 2 passes the container last even though it is captured second, so callers
            // supply controller, container, context, observer in that order.
            2 -> {
                val adViewController = first as q_2?
                val container = second as ViewGroup?
                q_2.UMBI2x7S(adViewController, third as Context?, fourth as AppLovinFullscreenAdViewObserver?, container)
            }

            3 -> {
                val fullscreenAd = first as MaxFullscreenAdImpl?
                val text = second as String?
                val extra = third as String?
                val activity = fourth as Activity?
                MaxFullscreenAdImpl.UMBI2x7S(fullscreenAd, text, extra, activity)
            }

            // Kind 4 captures the listener first and the ad second, and forwards them in that
            // order with the view and the error code.
            4 -> {
                val p = second as AppLovinAd?
                val tuple = (first as AppLovinAdViewEventListener?)
                val loader = third as AppLovinAdView?
                val frm = fourth as AppLovinAdViewDisplayErrorCode?
                m_2.AfshBl(tuple, (p), loader, frm)
            }

            // Kind 5 uses only non-null casts, so a null view data, button text, listener or path
            // id throws before the guarded block is reached.
            5 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val listener = third as ViewClickListener
                val pathId = (fourth as String)

                // The prediction is skipped when CrashGuard already marks ViewClickListener as
                // crashing. Otherwise ordinary exceptions are swallowed and any other Throwable is
                // reported.
                if (!CrashGuard.isTracked(ViewClickListener::class.java)) try {
                    // The string returned here is forced non-null and lower-cased with the device
                    // default locale. A null result trips !!, and the resulting
                    // NullPointerException is caught and ignored below.
                    com.facebook.internal.p0e.W3QNSEtd(com.facebook.Zg7jQb.UMBI2x7S())!!.lowercase(Locale.getDefault()).let { locale ->
                        val features = TypeHolder.extractFeatures(locale, viewData)
                        // The text feature combines the button text, the listener's screen name
                        // and the same lower-cased string.
                        val textFeature = TypeHolder.buildText((buttonText), listener.screenName, locale)
                        // When feature extraction yields null, no prediction is made and nothing
                        // is recorded.
                        features?.let { dense ->
                            ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(dense), arrayOf(textFeature))?.let {
                                // The first prediction is always recorded for the path id. Only a
                                // label other than "other" is also logged, together with the
                                // button text and the dense features.
                                predictions ->
                                EventStore.record(pathId, (predictions[0]))
                                if (predictions[0] != "other") EventLogger.log(predictions[0], (buttonText), dense)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // prediction failures are ignored
                } catch (t: Throwable) {
                    // Throwables that are not Exceptions, such as Errors, end up here and are
                    // reported to CrashGuard under ViewClickListener.
                    CrashGuard.report(ViewClickListener::class.java, t)
                }
            }

            // Kind 6 reports to the callback in three cases: an IllegalArgumentException when no
            // backend is registered, null after the locked task runs, or the exception caught
            // along the way.
            6 -> {
                val finAdjust = first as EventScheduler
                val sortMatrix = second as TransportContext
                val p = third as ScheduleCallback
                val parentFrame = fourth as TransportEvent?
                try {
                    // The backend is looked up by the transport context's backend name, and a null
                    // result counts as an unregistered backend.
                    val backend = finAdjust.backendRegistry.get(sortMatrix.backendName)
                    if (backend == null) {
                        // The same message is logged as a warning and also wrapped in the
                        // exception handed to the callback.
                        val stubRects = String.format(
                            "Transport backend '%s' is not registered",
                            sortMatrix.backendName,
                        )
                        EventScheduler.LOGGER.warning(stubRects)
                        p.onSchedule(java.lang.IllegalArgumentException(stubRects))
                    } else {
                        // The backend decorates the event first, and the task built next receives
                        // the scheduler, the transport context and the decorated event.
                        val decorated = (backend as RemoteBackend).decorate(parentFrame)
                        val guard = finAdjust.guard
                        val task = com.applovin.exoplayer2.a.UfbkE(finAdjust, sortMatrix, decorated, 3)
                        (guard as LockingGuard).runLocked(task)
                        // Success is reported only after runLocked returns. An exception from the
                        // locked task therefore reaches the catch, and the callback gets that
                        // exception instead.
                        p.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Only Exception is caught here, so an Error escapes run() without the
                    // callback being told.
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.message)
                    p.onSchedule(e)
                }
            }

            // Kind 7 forwards only the holder's request; the client set and the helper may be
            // null.
            7 -> {
                val p = first as RequestHolder
                val p2 = second as RequestRunner
                val clients = third as ClientSet?
                val msk = fourth as ActivityHelper?
                p2.execute(p.request, clients, msk)
            }

            // Kinds 8 to 11 and 15 to 19 only forward their arguments: each one is cast to a
            // nullable type and passed on in capture order, so nulls reach the callee unchecked.
            8 -> {
                kd.b(first as e_2?, second as AdConfig?, third as ld?, fourth as d5?)
            }

            9 -> {
                z6.a(first as z6?, second as Context?, third as String?, fourth as r6?)
            }

            10 -> {
                InMobiSdk.a(first as Context?, second as SdkInitializationListener?, third as String?, fourth as JSONObject?)
            }

            // The locals are declared out of order but forwarded in capture order: adapter,
            // config, listener, string.
            11 -> {
                val _kit = first as IronSourceNativeAdAdapter?
                val smashListener = third as NativeAdSmashListener?
                val text = fourth as String?
                val config = second as JSONObject?
                IronSourceNativeAdAdapter.UMBI2x7S(_kit, config, smashListener, text)
            }

            // Ad data and view binder are stored on the native ad before the load callback fires,
            // so the listener sees both. If no listener is set, the fields are still assigned and
            // no one is notified.
            12 -> {
                val nativeAd = first as LevelPlayNativeAd
                val adData = second as AdapterNativeAdData
                val viewBinder = third as AdapterNativeAdViewBinder
                nativeAd.DZlpwdO = adData
                nativeAd.l = viewBinder

                nativeAd.vrWfHO48?.onAdLoaded(nativeAd, (fourth as AdInfo?))
            }

            // Kind 13 loads every entry into one ScaleBatch created here, so all entries from this
            // call share it. An empty list creates the batch and loads nothing.
            13 -> {
                val loader = first as ItemLoader
                val entries = second as List<ScaleEntry>
                val map = third as Map<Any?, Any?>?
                val context = fourth as Context?
                val batch = ScaleBatch()
                for (entry in entries) {
                    ItemLoader.loadItem(entry, map, batch, context)
                }
            }

            // Kind 14 loads a single entry and passes null where kind 13 passes its shared batch.
            14 -> {
                val loader = first as ItemLoader
                ItemLoader.loadItem(second as ScaleEntry?, third as Map<Any?, Any?>?, null, fourth as Context?)
            }

            15 -> {
                c0.UMBI2x7S(first as Context?, second as a1?, third as p_2?, fourth as w0?)
            }

            16 -> {
                t_2.Zqdyt(first as List<*>?, second as String?, third as t_2.b?, fourth as Context?)
            }

            17 -> {
                val meths = first as PersonalizeApiClient?
                val guardLin = second as PersonalizeApiClient.OnCompleteListener?
                val caller = third as PersonalizeRequest?

                val gv = fourth as String?
                PersonalizeApiClient.Zqdyt(meths, guardLin, caller, gv)
            }

            18 -> {
                val p = first as PersonalizeApiClient?
                PersonalizeApiClient.vrWfHO48(p, second as PersonalizeApiClient.OnCompleteListener?, third as PersonalizeRequest?, fourth as PersonalizeResponse?)
            }

            19 -> {
                OfferRequest.UMBI2x7S(first as OfferRequest.OnCompleteListener?, second as OfferRequest?, third as List<*>?, fourth as String?)
            }

            else -> {
                // Every kind not matched above ends here, negatives and values above 19 included,
                // and each argument may be null.
                val file = first as File?
                val feePct = second as com.vungle.ads.internal.load.Kmh?
                val _cb = third as com.vungle.ads.internal.downloader.eGYoV?
                val _etaHang = fourth as com.vungle.ads.internal.load.qIC?

                com.vungle.ads.internal.load.Kmh.Zqdyt(file, feePct, _cb, _etaHang)
            }
        }
    }
}

/**
 * Lets kind 5 ask CrashGuard.isCrashing about the given receiver.
 */
private fun CrashGuard.isTracked(receiver: Any) = isCrashing(receiver)

/**
 * Forwards to CrashGuard.handleThrowable, so kind 5 reports throwables against its receiver.
 */
private fun CrashGuard.report(receiver: Any, e: Throwable) = handleThrowable(receiver, e)
