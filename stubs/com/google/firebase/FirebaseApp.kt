// Stand-in for Firebase's core (firebase-common), which cannot be had here: the default app, made by initializeApp.
package com.google.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseApp private constructor(private val applicationContext: Context) {

    /** The Remote Config of this app (FirebaseRemoteConfig.getInstance). */
    internal val remoteConfig = FirebaseRemoteConfig()

    companion object {
        private var default: FirebaseApp? = null

        /** One default app per process; a new Application (a new Robolectric test) gets a new one. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val app = context.applicationContext ?: context
            default?.takeIf { it.applicationContext === app }?.let { return it }
            return FirebaseApp(app).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
        )
    }
}

open class FirebaseException(message: String) : Exception(message)
