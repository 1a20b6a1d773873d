package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings (Firebase Remote Config). */
object ConfigStore {
    /**
     * Returns the shared default instance on each call; nothing is cached here.
     */
    @JvmStatic
    fun get(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
