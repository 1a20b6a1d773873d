/*
 * Shows or removes one notification, with id 799. It is shown only while both
 * SearchNotificationSwitch.isEnabled() and SongSyncRepository's enabled flag are true. When shown,
 * a channel is created on API 26+ if it is missing, and a custom layout is posted whose root view
 * opens LoadingActivity. When either flag is off, id 799 is cancelled. Because the id stays the
 * same, repeated calls replace the posted notification instead of adding more.
 */
package app.startup

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Uq4D
import app.control.SearchNotificationSwitch
import util.PlayerUtils
import strings.StringDecoder
import app.sync.SongSyncRepository
import com.facebook.appevents.vD
import com.mbridge.msdk.foundation.webview.PG2n47vw
import com.music.player.mega.page.loading.LoadingActivity
import com.work.media.tune.player.R

class SearchNotification {
    fun showMixSearchNotification() {
        val context = vD.Hb7tS1aD()
        val notificationManager = NotificationManagerCompat.from(context)

        if (SearchNotificationSwitch.isEnabled() && SongSyncRepository.instance().enabled) {
            // Notification channels exist only from Android O, and here one is created only when
            // no channel is found under the decoded id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val existingChannel = notificationManager.getNotificationChannel(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                if (existingChannel == null) {
                    PG2n47vw.cxCIhoS()
                    val channel = PG2n47vw.vrWfHO48(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    PG2n47vw.YO2QjHd(channel)
                    PG2n47vw.jFYrpH(channel)
                    channel.setDescription(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    notificationManager.createNotificationChannel(channel)
                }
            }

            val views = RemoteViews(vD.Hb7tS1aD().packageName, R.layout.notification_mix_search)
            // NEW_TASK together with CLEAR_TASK clears any existing task, so LoadingActivity
            // starts as its root. A boolean extra keyed by StartupHelper.defaultLabel goes with
            // it.
            val intent = Intent(context, LoadingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(StartupHelper.defaultLabel, true)
            }
            // The request code matches the notification id. Repeat calls therefore build the
            // PendingIntent with the same request code, and its flags come from
            // PlayerUtils.pendingIntentFlagsCompat.
            val pendingIntent = PendingIntent.getActivity(
                vD.Hb7tS1aD(),
                799,
                intent,
                PlayerUtils.pendingIntentFlagsCompat
            )
            // Only the view with id mix_not_parent in the layout gets the click action.
            views.setOnClickPendingIntent(R.id.mix_not_parent, pendingIntent)

            val builder = Uq4D(vD.Hb7tS1aD(), StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
                poP4gbqw.icon = R.mipmap.ic_launcher_round
                vrWfHO48(vD.Hb7tS1aD().getString(R.string.search_by_music))
                wyZfODK(16, false)
                DZlpwdO(null)
                wyZfODK(2, true)
                poP4gbqw.vibrate = null
                lrtpvq = true
                AfshBl = 1
                rf = views
                bPnmH = views
            }
            val notification = builder.UMBI2x7S()
            // The id used here must match the one cancelled below, or turning a switch off would
            // leave this notification showing.
            NotificationManagerCompat.from(vD.Hb7tS1aD()).notify(799, notification)
        } else {
            notificationManager.cancel(799)
        }
    }
}
