// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: what the full-screen stand-in ads share. Loads succeed (delivered on the main thread);
// show() reports showed, impression (with a paid event of PAID_VALUE_MICROS USD) and dismissed to the content callback.
// For tests only: a unit id in failingUnits fails to load ("no fill"); requestedUnits lists the units asked for, in order.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class StandInFullScreenAd {
    val responseInfo: ResponseInfo = ResponseInfo()
    private var contentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    fun getFullScreenContentCallback(): FullScreenContentCallback? = contentCallback
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    protected fun runShow(reward: (() -> Unit)?) {
        val callback = contentCallback
        // Unlike the SDK, every callback fires at once, inside show().
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        // A fixed value on every show, unlike the SDK's per-impression value.
        paidListener?.onPaidEvent(AdValue(PAID_VALUE_MICROS, "USD"))
        reward?.invoke()
        // Dismissed fires at once, not when the user closes the ad.
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /** The value of every paid event of the stand-in ads (not part of the real API). */
        const val PAID_VALUE_MICROS = 2_500L

        /** Units whose loads fail (not part of the real API; for tests). */
        @JvmField
        val failingUnits: MutableSet<String> = HashSet()

        /** The units asked for, in order (not part of the real API; for tests). */
        @JvmField
        val requestedUnits: MutableList<String> = ArrayList()

        /** Delivers a load result the way the SDK does: later, on the main thread. */
        @JvmStatic
        fun deliver(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        /** Delivers the load of [adUnitId]: [loaded], or [failed] with a no-fill error when the unit is made to fail. */
        @JvmStatic
        fun deliver(adUnitId: String, loaded: () -> Unit, failed: (LoadAdError) -> Unit) {
            requestedUnits.add(adUnitId)
            val fails = adUnitId in failingUnits
            deliver { if (fails) failed(LoadAdError(3, "No fill.", "com.google.android.gms.ads")) else loaded() }
        }
    }
}
