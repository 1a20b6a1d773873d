/*
 * Unless optionalFlagC is set, stores a preference and updates a consent property, both chosen by
 * mode, then reports which bucket the seconds since a stored timestamp fall in.
 */
package app.sync

import SyajbYo.AUgCqH6
import android.os.Bundle
import app.AppComponents
import app.startup.AppUtils
import app.startup.AnalyticsTracker

class SessionLogger(
    private val mode: String
) {

    suspend fun log() {
        if (AppComponents.prefs()
                .optionalFlagC != null) return

        val prefs = AppComponents.prefs()
        // The stored value depends on whether mode equals this decoded constant.
        val matched = mode == AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
        prefs.prefs.encode(
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()),
            if (matched) AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
            else AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
        )
        AppUtils.isOffline()

        when {
            mode == AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) ->
                AnalyticsTracker.updateConsentProperty(null, AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
            mode != AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) ->
                AnalyticsTracker.updateConsentProperty(null, AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
        }

        val errorKey = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
        val params = Bundle().apply {
            // Integer seconds since the stored time; with none stored, the default 0 gives seconds
            // since the epoch, which lands in the top bucket.
            val connectionDuration = (System.currentTimeMillis() - AppComponents.prefs().prefs.decodeLong(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), 0L)) / 1000
            // Buckets are checked from largest down with strict bounds, so 12 seconds matches the
            // over-10 branch and exactly 5 falls to else.
            putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), when {
                connectionDuration > 20L -> AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())

                connectionDuration > 15L -> AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())

                connectionDuration > 10L -> AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                connectionDuration > 5L -> AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                else -> AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
            })
        }
        AnalyticsTracker.updateConsentProperty(params, errorKey)
    }
}
