package intents

import android.content.Intent
import util.PlayerUtils

/** What the player notification's pending intents carry: the broadcasts of its buttons (to CoreBroadcast) and their flags. */
object NotificationIntents {
    /**
     * These are getters, so each read returns PlayerUtils' intent as it is at that moment.
     */
    val PREVIOUS: Intent
        get() = PlayerUtils.coreBroadcastIntent1

    val NEXT: Intent
        get() = PlayerUtils.coreBroadcastIntent2

    val PLAY_PAUSE: Intent
        get() = PlayerUtils.coreBroadcastIntent3

    val FAVORITE: Intent
        get() = PlayerUtils.coreBroadcastIntent4

    val BROADCAST_FLAGS: Int
        get() = PlayerUtils.pendingIntentFlags

    /**
     * Activity intents use the same flags as the broadcasts.
     */
    val ACTIVITY_FLAGS: Int
        get() = PlayerUtils.pendingIntentFlags
}
