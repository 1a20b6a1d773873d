package prefs

import com.tencent.mmkv.MMKV

class AppConfig {
    companion object {
        // 以同步模式延迟创建的实例
        @JvmField
        val instance: Lazy<AppConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConfig() }
    }

    @JvmField
    val prefs: MMKV = MMKV.mmkvWithID("mega_config", MMKV.MULTI_PROCESS_MODE)

    val intA: Int
        get() = prefs.decodeInt("int_a", 0)
    val intB: Int
        get() = prefs.decodeInt("launch_count", 0)
    val intC: Int
        get() = prefs.decodeInt("play_mode", 0)
    val intD: Int
        get() = prefs.decodeInt("int_d", 0)
    val intE: Int
        get() = prefs.decodeInt("int_e", 0)

    fun setIntA(value: Int) {
        prefs.encode("int_a", value)
    }

    fun setIntB(value: Int) {
        prefs.encode("launch_count", value)
    }

    fun setIntC(value: Int) {
        prefs.encode("play_mode", value)
    }

    fun setIntD(value: Int) {
        prefs.encode("int_d", value)
    }

    fun setIntE(value: Int) {
        prefs.encode("int_e", value)
    }

    fun setIntF(value: Int) {
        prefs.encode("int_f", value)
    }

    val isEnabled: Boolean
        get() = prefs.decodeBool("enabled", true)

    // 字符串形式保存的三态布尔值，未设置或无法识别时为 null
    val isEnabledFlag: Boolean?
        get() = when (prefs.decodeString("user_consent", null)) {
            "true" -> true
            "false" -> false
            else -> null
        }

    fun setEnabledFlag(value: Boolean?) {
        prefs.encode(
            "user_consent",
            when (value) {
                true -> "true"
                false -> "false"
                else -> null
            }
        )
    }

    val isActive: Boolean
        get() = prefs.decodeBool("active", true)

    val storedText: String?
        get() = prefs.decodeString("home_feed_cache", "")

    val resetFlag: Boolean
        get() = prefs.decodeBool("reset_flag", true)

    fun disableFlag() {
        prefs.encode("reset_flag", false)
    }

    val isEnabledB: Boolean
        get() = prefs.decodeBool("enabled_b", true)

    val hasFlagTrue: Boolean?
        get() = when (prefs.decodeString("flag_true", null)) {
            "true" -> true
            "false" -> false
            else -> null
        }

    val optionalFlagC: Boolean?
        get() = when (prefs.decodeString("optional_flag_c", null)) {
            "true" -> true
            "false" -> false
            else -> null
        }

    val optionalFlagD: Boolean?
        get() = when (prefs.decodeString("optional_flag_d", null)) {
            "true" -> true
            "false" -> false
            else -> null
        }

    val isFlagSet: Boolean
        get() = prefs.decodeBool("flag_set", false)

    val isFlagSetB: Boolean
        get() = prefs.decodeBool("flag_set_b", false)
    val isFlagSetC: Boolean
        get() = prefs.decodeBool("flag_set_c", false)

    val storedString: String
        get() = prefs.decodeString("language", "") ?: ""

    fun setStoredString(value: String?) {
        prefs.encode("language", value)
    }

    fun setStoredLong(value: Long) {
        prefs.encode("home_feed_cache_time", value)
    }

    /** When the app was first started (stored by Mega on the first start), or null before. */
    fun firstLaunchTime(): Long? = prefs.decodeLong("first_launch_time", 0L).takeIf { it > 0L }

    /** The user id kept by startup.UserIdLoadJob, or null before it ran. */
    fun storedUserId(): String? = prefs.decodeString("user_id", null)

    /** The install-referrer verdict kept by app.startup.InstallReferrerListener, or null before it ran. */
    fun storedReferrer(): String? = prefs.decodeString("install_referrer", null)

    /** Downloads started and not yet finished or cancelled (downloads.downloadTask, MixDownloadBroadCast). */
    var downloadCount: Int
        get() = prefs.decodeInt("download_count", 0)
        set(value) {
            prefs.encode("download_count", value)
        }

    /** Whether the user already rated the app (asked for at most once the home list is long enough). */
    fun isRated(): Boolean = prefs.decodeBool("rated", false)

    /** The purchase flag: nothing in the app sets it, so purchase checks stay in force. */
    fun isPremium(): Boolean = prefs.decodeBool("premium", false)

    /** How often the prompt of the home screen was shown (app.live.LiveDialogSuspend shows it fewer than 3 times). */
    fun openCount(): Int = intA

    /** The same store as [prefs], as the application class names it. */
    val store: MMKV
        get() = prefs

    /** The same store as [prefs], as the live page names it. */
    val mmkv: MMKV
        get() = prefs

    /** The play mode ([intC]): 1 plays the shuffled queue, 2 repeats one song. */
    fun playMode(): Int = intC

    /** Remembers the song played last. */
    fun saveLastSongId(id: Int) {
        prefs.encode("last_song_id", id)
    }

    /** Sets the launch count ([intB]). */
    fun setLaunchCount(value: Int) = setIntB(value)
}
