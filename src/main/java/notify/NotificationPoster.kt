/*
 * Shows the player notification. NotificationPoster sets both custom views on the shared builder
 * and builds one Notification. It makes the service a foreground service with that notification,
 * then posts it again through the notification manager under the same id.
 */
package notify

import android.content.pm.ServiceInfo
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.music.player.mega.service.CoreService

/** Puts the small and big player views into [builder] and shows the notification as [service]'s foreground one. */
class NotificationPoster(
    private val builder: NotificationCompat.Builder,
    private val service: CoreService,
) : (RemoteViews, RemoteViews) -> Unit {

    override fun invoke(small: RemoteViews, big: RemoteViews) {
        builder.setCustomContentView(small)
        builder.setCustomBigContentView(big)
        val notification = builder.build()
        // From API 29 (Q) on, the media-playback foreground type is passed; older versions get 0,
        // since the type argument does not apply there.
        ServiceCompat.startForeground(
            service,
            NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0,
        )
        // Uses the same NOTIFICATION_ID as startForeground, so this updates that one notification
        // rather than adding a second.
        service.notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
