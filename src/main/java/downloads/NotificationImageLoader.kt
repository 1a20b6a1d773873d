/*
 * Builds the download notification's RemoteViews from a track's album art and passes them to
 * viewCallback. The class is a suspend function of a CoroutineScope, so it can run as a
 * withContext block. The scope is never used. invoke only forwards to load.
 */
package downloads

import views.DownloadNotificationViews
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.music.player.mega.Mega
import app.model2.MessageRecord
import com.work.media.tune.player.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * showNotification is passed unchanged as the last flag of buildRemoteViews.
 */
internal class NotificationImageLoader(
    private val albumArt: Bitmap?,
    private val viewCallback: (RemoteViews) -> Unit,
    private val trackKey: MessageRecord,
    private val showNotification: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The form BitmapLoader builds it in, as the block of a withContext. */
    constructor(
        albumArt: Bitmap?,
        viewCallback: (RemoteViews) -> Unit,
        trackKey: MessageRecord,
        showNotification: Boolean,
        completion: Continuation<*>?
    ) : this(albumArt, viewCallback, trackKey, showNotification)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Falls back to the placeholder cover when there is no album art
        val bitmap = albumArt ?: run {
            val resources = Mega.instance.resources
            // The placeholder is decoded from resources again on every load that has no album art.
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.holder_music)
            bitmap
        }
        val art = DownloadNotificationViews.buildRemoteViews(DownloadChannel, trackKey, bitmap, showNotification)
        viewCallback(art)
    }
}
