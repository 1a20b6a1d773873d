package app.prefs

import prefs.AppConfig

/** The preferences ([AppConfig]) as app.playlist.DelayedDecrement reads them, with the counter it lowers. */
class MmkvPrefs(private val config: AppConfig) {

    /** The counter DelayedDecrement lowers (its own MMKV key: the original's is stripped and nothing else reads it). */
    var count: Int
        get() = config.prefs.decodeInt("delayed_count", 0)
        set(value) {
            // A missing key reads as 0, so the counter starts at zero until first written here.
            config.prefs.encode("delayed_count", value)
        }

    companion object {
        /** The lazily created [AppConfig]. */
        @JvmField
        val holder: Lazy<AppConfig> = AppConfig.instance
    }
}
