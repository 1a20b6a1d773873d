package views

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import app.model2.MessageRecord
import downloads.DownloadChannel
import downloads.Priority
import com.music.player.mega.Mega
import com.music.player.mega.http.download.MixDownloadBroadCast
import com.work.media.tune.player.R
import util.PlayerUtils

/** Builds the views of a song's download notification. */
object DownloadNotificationViews {

    /** Extra of the notification buttons' intents: the song's row id (read by MixDownloadBroadCast). */
    const val EXTRA_SONG_ID = "song_id"

    /**
     * Cover, title, progress (percent, bytes per second) and the pause/resume and cancel buttons, which send
     * MixDownloadBroadCast.stateChangeAction / cancelAction with the song id; a finished download shows no buttons.
     */
    @JvmStatic
    fun buildRemoteViews(spec: DownloadChannel, song: MessageRecord, cover: Bitmap, completed: Boolean): RemoteViews {
        val context = Mega.instance
        val views = RemoteViews(context.packageName, R.layout.notification_mix_download)
        views.setImageViewBitmap(R.id.avatar, cover)
        // Falls back to the title when the subtitle is empty.
        views.setTextViewText(R.id.name, song.subtitle.ifEmpty { song.title })
        // retryCount is clamped to 0..100 for the bar. A finished download always shows 100.
        val percent = if (completed) 100 else song.retryCount.coerceIn(0, 100)
        views.setProgressBar(R.id.progress_bar, 100, percent, false)
        views.setTextViewText(R.id.download_size_percent, "$percent%")
        // The speed comes from scheduledAt as bytes per second. It is blank once the download is
        // finished.
        views.setTextViewText(R.id.download_speed, if (completed) "" else formatSpeed(song.scheduledAt))
        if (completed) {
            views.setViewVisibility(R.id.state, View.GONE)
            views.setViewVisibility(R.id.delete, View.GONE)
        } else {
            // Any state other than DOWNLOADING shows the pause icon.
            val paused = song.state != Priority.DOWNLOADING.value
            views.setImageViewResource(R.id.state, if (paused) R.mipmap.ic_download_pause else R.mipmap.ic_download_ing)
            views.setOnClickPendingIntent(R.id.state, buttonIntent(MixDownloadBroadCast.stateChangeAction, song, 1))
            views.setOnClickPendingIntent(R.id.delete, buttonIntent(MixDownloadBroadCast.cancelAction, song, 2))
        }
        return views
    }

    private fun buttonIntent(action: String, song: MessageRecord, button: Int): PendingIntent {
        val context = Mega.instance
        val intent = Intent(action).setPackage(context.packageName).putExtra(EXTRA_SONG_ID, song.id)
        // The request code (id + ID_OFFSET) * 4 + button keeps every song's two buttons apart. If
        // id + ID_OFFSET is 5, state is 21 and cancel is 22, and the next song gets 25 and 26.
        return PendingIntent.getBroadcast(context, (song.id + DownloadChannel.ID_OFFSET) * 4 + button, intent, PlayerUtils.pendingIntentFlagsCompat)
    }

    /** A size in bytes as "123.4 KB" / "1.2 MB" (the downloading list's sizes). */
    @JvmStatic
    fun format(bytes: Long): String {
        val kb = bytes / 1024.0
        // 1536 bytes gives "1.5 KB", and 1572864 bytes gives "1.5 MB". String.format follows the
        // default locale's decimal separator.
        return if (kb < 1024) String.format("%.1f KB", kb) else String.format("%.1f MB", kb / 1024.0)
    }

    /** Bytes per second as "12.3 KB/s" / "1.2 MB/s". */
    @JvmStatic
    fun formatSpeed(bytesPerSecond: Long): String {
        val kb = bytesPerSecond / 1024.0
        return if (kb < 1024) String.format("%.1f KB/s", kb) else String.format("%.1f MB/s", kb / 1024.0)
    }
}
