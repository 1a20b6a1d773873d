/*
 * Builds the player notification once the cover artwork is ready. ArtworkReadyCallback keeps the
 * artwork on the service, paired with the song's id. It binds the artwork into a small and a big
 * RemoteViews layout and hands both to the poster function, which shows them.
 */
package notify

import android.widget.RemoteViews
import app.model2.MessageRecord
import com.music.player.mega.service.CoreService
import com.music.player.mega.service.CoreService.Companion.bindViews
import com.work.media.tune.player.R

/** Once the artwork of [song] is there: keeps it on [service], fills the small and big views and posts them. */
class ArtworkReadyCallback(
    private val service: CoreService,
    private val song: MessageRecord,
    private val poster: (RemoteViews, RemoteViews) -> Unit,
    private val progress: Long,
) : (NotificationArtwork) -> Unit {

    override fun invoke(artwork: NotificationArtwork) {
        // Stored as an (id, artwork) pair, so the kept artwork stays tied to the song it was
        // loaded for.
        service.cachedArtwork = song.id to artwork
        val small = RemoteViews(service.packageName, R.layout.mix_small_player_notification_core).apply {
            // The small and big views get the same image, foreground and colour, and differ only
            // in the last two arguments: false and 0 here, true and the progress value below.
            bindViews(artwork.image, artwork.foreground, artwork.color, false, 0)
        }
        val big = RemoteViews(service.packageName, R.layout.mix_big_player_notification_core).apply {
            bindViews(artwork.image, artwork.foreground, artwork.color, true, progress)
        }
        poster(small, big)
    }
}
