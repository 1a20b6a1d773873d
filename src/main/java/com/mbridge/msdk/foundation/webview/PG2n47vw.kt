package com.mbridge.msdk.foundation.webview

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Not Mintegral: R8's holder of the API-26 notification-channel calls (app.startup.SearchNotification), mapped onto the
 * framework as CoreService makes its channel.
 */
object PG2n47vw {

    /** The API-level class check: nothing to do. */
    @JvmStatic
    fun cxCIhoS() {}

    /** A quiet channel [id] named [name]. */
    @JvmStatic
    fun vrWfHO48(id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    /** No sound on [channel]. */
    @JvmStatic
    fun YO2QjHd(channel: NotificationChannel) = channel.setSound(null, null)

    /** No vibration on [channel]. */
    @JvmStatic
    fun jFYrpH(channel: NotificationChannel) = channel.enableVibration(false)
}
