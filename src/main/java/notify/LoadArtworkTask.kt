package notify

import app.model2.MessageRecord
import com.bumptech.glide.Glide
import com.music.player.mega.Mega
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the cover of [song] (its `body`: URL or path) and hands the artwork to [onReady] on the main thread. */
class LoadArtworkTask(
    private val song: MessageRecord,
    private val onReady: (NotificationArtwork) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = Mega.instance
        val artwork = try {
            // get() blocks; Glide throws if it is called on the main thread, so this must run on a
            // background thread.
            val cover = Glide.with(app).asBitmap().load(song.body).submit(COVER_SIZE, COVER_SIZE).get()
            NotificationArtwork.fromCover(cover)
        } catch (e: Exception) {
            NotificationArtwork.createDefault(app)
        }
        // The callback builds views and posts the notification, so it is switched to the main
        // thread.
        withContext(Dispatchers.Main) {
            onReady(artwork)
        }
    }

    companion object {
        private const val COVER_SIZE = 256
    }
}
