// Stand-in for Firebase Analytics (firebase-analytics): records the events and user properties it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor(private val context: Context) {

    /** What the app logged, oldest first (not part of the real API; for tests). */
    val events = ArrayList<Pair<String, Bundle?>>()
    val userProperties = LinkedHashMap<String, String?>()

    fun logEvent(name: String, params: Bundle?) {
        // Only recorded, unlike Analytics: nothing is sent, names go unchecked.
        events.add(name to params)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        /** One per process; a new Application (a new Robolectric test) gets a new one. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = context.applicationContext ?: context
            instance?.takeIf { it.context === app }?.let { return it }
            return FirebaseAnalytics(app).also { instance = it }
        }
    }
}
