/*
 * Posts a track's download notification and, when playing is true, records the track as state 5
 * and bumps the download badge. A null notification does nothing at all.
 */
package downloads

import app.ads.util.AdUtils
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import com.music.player.mega.Mega
import com.music.player.mega.page.main.MainActivity
import kotlinx.coroutines.launch

internal class NotificationPoster(
    private val track: MessageRecord,
    private val playing: Boolean
) : (Notification?) -> Unit {

    override fun invoke(notification: Notification?) {
        notification?.let {
            val manager = NotificationManagerCompat.from(Mega.instance)
            // The id is derived from the track id, so posting again for the same track replaces
            // its earlier notification.
            manager.notify(track.id + DownloadChannel.ID_OFFSET, it)
            if (playing) {
                track.state = 5
                (AdUtils.getConfig(DatabaseProvider.INSTANCE) as SongDao).updateSong(track)
                // The badge refresh runs on the main scope and is skipped when the current
                // activity is not a MainActivity.
                com.music.player.mega.page.main.DownloadBadge.count++
                Mega.mainScope.launch { (Mega.instance.currentActivity as? MainActivity)?.refreshDownloadBadge() }
            }
        }
    }
}
