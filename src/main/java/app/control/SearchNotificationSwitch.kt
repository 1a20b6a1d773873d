package app.control

import app.AppComponents

/** The user's switch for the "search music" shortcut notification (app.startup.SearchNotification). */
object SearchNotificationSwitch {

    /** Whether the shortcut notification is on (its own MMKV key, default on: the original's is stripped). */
    @JvmStatic
    fun isEnabled(): Boolean = AppComponents.prefs().prefs.decodeBool("search_notification", true)
}
