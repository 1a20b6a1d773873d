package androidx.core.app

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.widget.RemoteViews

/**
 * NotificationCompat.Builder under the name R8 gave it in this program (used by the download and
 * search-shortcut notifications), with its renamed members mapped onto the real ones.
 */
class Uq4D(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    /** The notification being built (icon, vibrate pattern are set on it directly). */
    val poP4gbqw: Notification
        get() = mNotification

    /** setContentTitle. */
    fun vrWfHO48(title: CharSequence?): Uq4D = apply { setContentTitle(title) }

    /** setSound. */
    fun DZlpwdO(sound: Uri?): Uq4D = apply { setSound(sound) }

    /** Sets or clears a Notification.FLAG_* bit (2 ongoing, 8 only alert once, 16 auto cancel). */
    fun wyZfODK(flag: Int, on: Boolean): Uq4D = apply {
        // Sets the bit with or and clears it with and-not, leaving the other flags as they were.
        // Example: flags 18 with flag 16 off gives 2.
        mNotification.flags = if (on) mNotification.flags or flag else mNotification.flags and flag.inv()
    }

    /** Priority (1 = PRIORITY_HIGH). */
    var AfshBl: Int
        get() = priority
        set(value) {
            // The setters go through the builder methods, while the getters read the builder's
            // fields directly.
            setPriority(value)
        }

    /** setSilent. */
    var lrtpvq: Boolean
        get() = mSilent
        set(value) {
            setSilent(value)
        }

    /** Custom content view. */
    var rf: RemoteViews?
        get() = contentView
        set(value) {
            setCustomContentView(value)
        }

    /** Custom big content view. */
    var bPnmH: RemoteViews?
        get() = bigContentView
        set(value) {
            setCustomBigContentView(value)
        }

    /** Custom heads-up content view. */
    var h: RemoteViews?
        get() = headsUpContentView
        set(value) {
            setCustomHeadsUpContentView(value)
        }

    /** build. */
    fun UMBI2x7S(): Notification = build()
}
