/*
 * Wraps one loaded ad with the cache and waterfall index it came from, shows it in an activity
 * according to its runtime type, and reports impressions, shows, clicks and paid revenue. For
 * full-screen formats, show installs a FullScreenCallback that calls back into onAdShown,
 * onAdClicked and the listener, so listener must be assigned before show to receive those events.
 * Revenue goes to analytics, to Adjust and to a running total in preferences, and crossing a
 * remote threshold triggers a one-time report through the Facebook app events logger.
 */
package ads

import app.startup.AnalyticsTracker
import app.AppComponents
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.music.player.mega.advertise.view.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import prefs.AppConfig
import app.crashshield.CrashGuard
import session.SessionTracker
import strings.StringDecoder
import android.app.Activity as ShowOptions
import android.os.Bundle

class CachedAd(val cache: RewardedAdCache, val adIndex: Int, val ad: Any) {
    val loadTime = System.currentTimeMillis()
    /**
     * Set to true just before a show attempt; it stays false when the activity is gone, for
     * AdView, and for a native ad without a view.
     */
    var showing = false
    var listener: AdShowListener? = null
    var placement: AdPlacement? = null
    /**
     * Must be assigned before show for a NativeAd; otherwise the listener is finished and nothing
     * is displayed.
     */
    var nativeAdView: NativeAdView? = null

    /** The waterfall priority of the unit this ad came from. */
    val priority: Int
        get() = adIndex

    /**
     * Called by show right after each show request rather than from an SDK callback; it notifies
     * the listener, then logs an event named by a decoded prefix plus the placement id.
     */
    fun onAdImpression(placement: AdPlacement) {
        listener?.onImpression()
        AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placement.id)
    }

    /**
     * Reached from FullScreenCallback when full-screen content appears, and directly from show for
     * native ads.
     */
    fun onAdShown(placement: AdPlacement) {
        listener?.onShown()
        AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placement.id)
    }

    fun onAdClicked(placement: AdPlacement) {
        listener?.onClicked()
        AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placement.id)
    }

    fun show(placement: AdPlacement, options: ShowOptions) {
        // A finishing or destroyed activity ends the request at once, so placement stays unset and
        // no prefill happens.
        if (!options.isActive) {
            listener?.onFinished()
            return
        }
        this.placement = placement
        when (val adObject = ad) {
            is InterstitialAd -> {
                showing = true
                // The paid listener is set before show so that revenue from this display is
                // credited to this placement, with the mediation adapter class name as the
                // network.
                adObject.setOnPaidEventListener { adValue ->
                    trackPaidRevenue(placement, adValue, adObject.responseInfo?.mediationAdapterClassName)
                }
                // Mode 0 marks an interstitial for FullScreenCallback; app open uses 1 and
                // rewarded uses 2.
                adObject.setFullScreenContentCallback(FullScreenCallback(this, placement, 0))
                adObject.show(options)
                onAdImpression(placement)
            }
            is AppOpenAd -> {
                showing = true
                adObject.setOnPaidEventListener { adValue ->
                    trackPaidRevenue(placement, adValue, adObject.responseInfo?.mediationAdapterClassName)
                }
                adObject.setFullScreenContentCallback(FullScreenCallback(this, placement, 1))
                adObject.show(options)
                onAdImpression(placement)
            }
            is NativeAd -> {
                if (nativeAdView == null) {
                    listener?.onFinished()
                } else {
                    showing = true
                    adObject.setOnPaidEventListener { adValue ->
                        trackPaidRevenue(placement, adValue, adObject.responseInfo?.mediationAdapterClassName)
                    }
                    nativeAdView!!.showAd(adObject)
                    onAdImpression(placement)
                    onAdShown(placement)
                }
            }
            is RewardedAd -> {
                showing = true
                adObject.setOnPaidEventListener { adValue ->
                    trackPaidRevenue(placement, adValue, adObject.responseInfo?.mediationAdapterClassName)
                }
                adObject.setFullScreenContentCallback(FullScreenCallback(this, placement, 2))
                // The reward callback only forwards to the listener; the reward amount is not
                // read.
                adObject.show(options) { listener?.onRewarded() }
                onAdImpression(placement)
            }
            is AdView -> {
                // Banner views are not shown from here: the listener is finished and showing stays
                // false.
                listener?.onFinished()
            }
            else -> {
                showing = true
                listener?.onFinished()
            }
        }
        // Runs after every branch that passed the activity check, so even a native ad without a
        // view or a banner refills a cache that is not the current rewarded one.
        if (cache.name != RewardedAdCache.current.name) {
            AdLoader.prefill(cache)
        }
    }

    companion object {
        @JvmStatic
        fun trackPaidRevenue(placement: AdPlacement, adValue: AdValue, network: String?) {
            // Converts micros to currency units, e.g. 25000 micros become 0.025.
            val revenue = adValue.valueMicros / 1_000_000.0
            val revenueEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placement.id
            
            val firebaseBundle = Bundle()
            firebaseBundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adValue.currencyCode)
            firebaseBundle.putDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), revenue)
            // The analytics event name ends with the placement id, and the bundle carries the
            // currency and the converted value.
            AnalyticsTracker.logEventFor(firebaseBundle, revenueEventName)

            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
            adjustAdRevenue.setAdRevenueNetwork(network ?: "")
            Adjust.trackAdRevenue(adjustAdRevenue)

            val revenueKey = "ad_revenue_total"
            // The running total is kept in preferences, and the first call starts from 0.0.
            val totalRevenue = AppComponents.prefs().store.decodeDouble(revenueKey, 0.0) + revenue
            AppComponents.prefs().store.encode(revenueKey, totalRevenue)

            // The remote threshold is in thousandths, e.g. 500 means a total of 0.5; a threshold
            // of 0 or less turns the report off.
            val threshold = RemoteConfig.getInstance().getLong("ad_revenue_threshold")
            val thresholdReachedKey = "ad_revenue_reported"
            // Reported only once, when the cumulative revenue first reaches the configured threshold
            if (!AppComponents.prefs().store.decodeBool(thresholdReachedKey, false) && threshold > 0 && totalRevenue >= threshold / 1000.0f) {
                // The flag is written before logging, so a failed log is not retried on later
                // revenue.
                AppComponents.prefs().store.encode(thresholdReachedKey, true)

                val logger = com.facebook.appevents.AppEventsLogger(com.facebook.appevents.vD.Hb7tS1aD())
                
                val megaBundle = Bundle().apply {
                    putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                    putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adValue.currencyCode)
                }

                val loggerImpl = logger.loggerImpl
                // Each of the two logEvent calls is skipped if CrashGuard already reports the
                // logger, and any throwable goes to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(loggerImpl)) {
                    try {
                        // Logs the cumulative total, not this payment's revenue, together with the
                        // current session id.
                        loggerImpl.logEvent(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            totalRevenue,
                            megaBundle,
                            false,
                            SessionTracker.currentSessionId()
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(loggerImpl, e)
                    }
                }
                
                val megaAdRevenueBundle = Bundle().apply {
                    putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adValue.currencyCode)
                }

                if (!CrashGuard.isCrashing(loggerImpl)) {
                    try {
                        loggerImpl.logEvent(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            totalRevenue,
                            megaAdRevenueBundle,
                            false,
                            SessionTracker.currentSessionId()
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(loggerImpl, e)
                    }
                }
            }
        }
    }
}

/** Whether the activity can still show an ad. */
private val ShowOptions.isActive: Boolean
    get() = !isFinishing && !isDestroyed

// Names this file uses for members that are defined under other names (bridges, no behaviour of their own).
private fun AnalyticsTracker.logEvent(name: String) = logEventFor(name)

private fun AnalyticsTracker.logEventFor(params: Bundle?, name: String) = logEvent(params, name)

private val AppConfig.store
    get() = prefs

private fun CrashGuard.handle(receiver: Any, e: Throwable) = handleThrowable(receiver, e)
