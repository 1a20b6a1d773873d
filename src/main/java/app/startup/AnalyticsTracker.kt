/*
 * Logs Firebase Analytics events and keeps a user property in step with a three-state consent flag
 * read from the app's preferences. The two event methods meet in logEvent, and each call fetches
 * the analytics instance with the value from vD.Hb7tS1aD() as its context. updateConsentProperty
 * first refreshes the helper of a live MainActivity when the flag is true, then sets the user
 * property for every flag state. The object keeps no state of its own.
 */
package app.startup

import android.os.Bundle
import app.AppComponents
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.vD
import com.music.player.mega.page.main.MainActivity
import strings.StringDecoder

object AnalyticsTracker {

    // Decoded when the object is loaded; the results are not kept.
    init {
        // Kotlin runs an object's init block once, on the first access to AnalyticsTracker, so an
        // exception thrown by any decode call here fails that first logEvent or
        // updateConsentProperty call and leaves the object unusable.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Sends the event with a null params bundle through logEvent, so it carries no parameters.
     */
    fun logEventFor(eventName: String) {
        logEvent(null, eventName)
    }

    /**
     * The arguments are in the opposite order to FirebaseAnalytics.logEvent(name, params) and are
     * swapped on the way through; params may be null.
     */
    fun logEvent(params: Bundle?, event: String) {
        FirebaseAnalytics.getInstance(vD.Hb7tS1aD()).logEvent(event, params)
    }

    fun updateConsentProperty() {
        // The flag is a Boolean? and is read fresh on each call, so the property follows its
        // latest stored value.
        val consent = AppComponents.prefs().isEnabledFlag
        // The comparison with true is needed on a nullable Boolean, and both false and null skip
        // the refresh.
        if (consent == true) {
            (vD.Hb7tS1aD().currentActivity() as? MainActivity)?.let { main ->
                if (!main.isDestroyed && !main.isFinishing) {
                    // Any exception from refresh is swallowed, so a failed refresh never stops the
                    // user property from being set below.
                    try { main.helper.value.refresh() } catch (_: Exception) {}
                }
            }
        }
        // The when covers true, false and null, so it needs no else branch and each state maps to
        // its own decoded string.
        val consentString = when (consent) {
            true -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            false -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            null -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // This runs whether or not the refresh above happened, so the property is written on every
        // call.
        FirebaseAnalytics.getInstance(vD.Hb7tS1aD()).setUserProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf()), consentString)
    }
}
