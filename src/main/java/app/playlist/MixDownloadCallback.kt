/*
 * Ad listener for a mix action that closes out through a shared flag. Closing the ad sets `done`,
 * logs an analytics event and runs `onDone`. A failure before that logs an event and shows one of
 * two toasts, picked by `showFailTips`.
 */
package app.playlist

import ads.AdListener2
import app.startup.AnalyticsTracker
import app.startup.AppUtils
import com.work.media.tune.player.R
import kotlin.jvm.internal.Ref
import strings.StringDecoder

internal class MixDownloadCallback(
    private val done: Ref.BooleanRef,
    private val onDone: () -> Unit,
    private val showFailTips: Boolean
) : AdListener2 {

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
        done.element = true
        AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        onDone.invoke()
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailed() {
        // Once the ad has closed, later failure reports are ignored.
        if (done.element) return
        AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val resId = if (showFailTips) {
            R.string.mix_to_download_fail_tips
        } else {
            R.string.mix_to_add_time_fail_tips
        }
        AppUtils.showToast(resId)
    }

    override fun onAdImpression() {
    }
}
