/*
 * Builds the download notification's RemoteViews with the placeholder cover for a track and passes
 * them to viewCallback. The class is a suspend function of a CoroutineScope, so it can run as a
 * withContext block. The scope and the completion argument of the second constructor are both
 * ignored.
 */
package downloads

import views.DownloadNotificationViews
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.music.player.mega.Mega
import app.model2.MessageRecord
import com.work.media.tune.player.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class PlaceholderViewBuilder(
    private val trackKey: MessageRecord,
    private val viewCallback: (RemoteViews) -> Unit,
    private val isExpanded: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The form BitmapLoader builds it in, as the block of a withContext. */
    constructor(
        trackKey: MessageRecord,
        completion: Continuation<*>?,
        viewCallback: (RemoteViews) -> Unit,
        isExpanded: Boolean
    ) : this(trackKey, viewCallback, isExpanded)

    override suspend fun invoke(scope: CoroutineScope) = build()

    suspend fun build() {
        // Unlike the album-art loader, this never uses album art and always decodes the
        // holder_music placeholder.
        val bitmap = run {
            val resources = Mega.instance.resources
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.holder_music)
            bitmap
        }
        // isExpanded is passed as the last flag of buildRemoteViews.
        val art = DownloadNotificationViews.buildRemoteViews(DownloadChannel, trackKey, bitmap, isExpanded)
        viewCallback(art)
    }
}
