package app.settings

/** Remote Config under the name app.sync.SwitchLambda reads the consent delay (hours) from. */
typealias AppSettings = com.google.firebase.remoteconfig.FirebaseRemoteConfig
