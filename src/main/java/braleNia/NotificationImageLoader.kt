package braleNia

import views.EventLogger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.facebook.appevents.vD
import app.model2.MessageRecord
import com.work.media.tune.player.R

internal class NotificationImageLoader(
    private val albumArt: Bitmap?,
    private val viewCallback: (RemoteViews) -> Unit,
    private val trackKey: MessageRecord,
    private val showNotification: Boolean
) {

    suspend fun load() {
        // Falls back to the placeholder cover when there is no album art
        val bitmap = albumArt ?: run {
            val resources = vD.Hb7tS1aD().resources
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.holder_music)
            bitmap
        }
        val art = EventLogger.buildRemoteViews(Message, trackKey, bitmap, showNotification)
        viewCallback(art)
    }
}
