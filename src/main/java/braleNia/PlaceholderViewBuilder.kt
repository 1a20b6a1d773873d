package braleNia

import views.EventLogger
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.facebook.appevents.vD
import app.model2.MessageRecord
import com.work.media.tune.player.R

internal class PlaceholderViewBuilder(
    private val trackKey: MessageRecord,
    private val viewCallback: (RemoteViews) -> Unit,
    private val isExpanded: Boolean
) {

    suspend fun build() {
        val bitmap = run {
            val resources = vD.Hb7tS1aD().resources
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.holder_music)
            bitmap
        }
        val art = EventLogger.buildRemoteViews(Message, trackKey, bitmap, isExpanded)
        viewCallback(art)
    }
}
