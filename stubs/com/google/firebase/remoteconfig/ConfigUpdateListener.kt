// Stand-in for Firebase Remote Config (firebase-config): the real-time update listener and what it is given.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

abstract class ConfigUpdate {
    abstract val updatedKeys: Set<String>
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
