/*
 * Reads the Play install referrer once setup reports OK, sorts it into matched or not, saves one
 * of two decoded values under "install_referrer" in the app preferences and logs one of two
 * analytics events. A referrer counts as matched when the lowercased text holds any of three
 * markers. Otherwise it is split into parameters and each parameter into a pair, and a source
 * value is checked against further markers and required keys. The connection held by appOpen is
 * ended afterwards, whatever the setup result.
 */
package app.startup

import android.os.RemoteException
import app.core.AppComponents
import strings.StringDecoder
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.HashMap
import java.util.Locale

class InstallReferrerListener(
    val appOpen: InstallTracker,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(setupResponse: Int) {
        // The run block lets return@run skip the classification on an empty referrer while still
        // reaching endConnection below.
        if (setupResponse == InstallReferrerClient.InstallReferrerResponse.OK) run {
            // A RemoteException from the referrer service yields null, which is then handled the
            // same way as an empty referrer.
            val referrerString = try {
                appOpen.installReferrerClient?.installReferrer?.installReferrer
            } catch (_: RemoteException) {
                null
            }
            if (referrerString.isNullOrEmpty()) return@run

            // Locale.ROOT keeps the lowercasing the same on every device language, so marker
            // checks do not change with the user's locale.
            val lower = referrerString.lowercase(Locale.ROOT)
            // Set when the referrer holds one of the markers or a matching set of parameters
            var matched = false
            if (!lower.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !lower.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !lower.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                val params = lower.split(*arrayOf<String>())
                if (params.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    for (param in params) {
                        // Only pieces with at least two parts are kept, and only the first two
                        // parts are used. A repeated key overwrites the earlier value.
                        val pair = param.split(*arrayOf<String>())
                        if (pair.size >= 2) {
                            map[pair[0]] = pair[1]
                        }
                    }
                    // A missing key gives null, which differs from the decoded value, so
                    // classification carries on unless the key holds exactly that value.
                    if (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] !=
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ) {
                        val source = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                        // A null source makes each safe call give null, which is != true, so it
                        // falls through to the check below, where isNullOrEmpty rejects it.
                        if (source?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) != true &&
                            source?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) != true &&
                            source?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) != true
                        ) {
                            // Without a marker, a match needs a non-empty source and a non-empty
                            // value under a second key.
                            if (!source.isNullOrEmpty() &&
                                !map[StringDecoder.decode(byteArrayOf(), byteArrayOf())].isNullOrEmpty()
                            ) {
                                matched = true
                            }
                        } else {
                            matched = true
                        }
                    }
                }
            } else {
                matched = true
            }

            val value = if (matched) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            AppComponents.prefs().prefs.encode("install_referrer", value)

            if (matched) {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        // Any exception from closing is swallowed, so a failed close never escapes the callback.
        try {
            appOpen.installReferrerClient?.endConnection()
        } catch (_: Exception) {
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
