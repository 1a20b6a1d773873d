// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: what the full-screen stand-in ads share. Loads succeed (delivered on the main thread);
// show() reports showed, impression and dismissed to the content callback.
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
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        reward?.invoke()
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /** Delivers a load result the way the SDK does: later, on the main thread. */
        @JvmStatic
        fun deliver(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
