package listeners

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/** Activates a Remote Config update as soon as one arrives in real time. */
class ConfigUpdateCallback : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // activate() makes the fetched values the active ones; which keys changed is not checked.
        FirebaseRemoteConfig.getInstance().activate()
    }

    /**
     * Errors are ignored, and the active config stays as it is.
     */
    override fun onError(error: FirebaseRemoteConfigException) {}
}
