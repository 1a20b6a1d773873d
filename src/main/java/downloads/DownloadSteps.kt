package downloads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.model2.MessageRecord
import com.music.player.mega.Mega
import android.widget.RemoteViews
import app.function.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import okhttp3.Call

/**
 * The body of [DownloadManager.fetchFile] (on IO): stores the song's download state and progress, then posts
 * the download notification (cover from Glide, else the placeholder).
 * Progress columns: firstSeenAt = bytes downloaded, lastSeenAt = total bytes, retryCount = percent (priority = retries),
 * scheduledAt = speed in bytes per second, note = the source (md5) tag.
 */
suspend fun updateDownload(
    item: MessageRecord,
    manager: DownloadManager,
    priority: Priority,
    speed: Double?,
    downloaded: Long?,
    total: Long?,
    tag: String?,
    controller: Call? = null,
) {
    // The same item is changed here and then saved whole by updateSong.
    item.state = priority.value
    if (downloaded != null) item.firstSeenAt = downloaded
    if (total != null) item.lastSeenAt = total
    // For example, 1,500 of 6,000 bytes stores 25. A total of 0 or -1 keeps the old percent.
    if (downloaded != null && total != null && total > 0) {
        item.retryCount = (downloaded * 100 / total).toInt()
    }
    // Speed is truncated to whole bytes per second.
    if (speed != null) item.scheduledAt = speed.toLong()
    if (tag != null) item.note = tag
    // The retry counter has its own column (DownloadRetryTask): the row keeps the stored count
    item.priority = (manager.scope.getPlayCountById(item.id) ?: 0).toLong()
    manager.scope.updateSong(item)

    // Only DOWNLOADING, PAUSED and COMPLETE keep a notification. Its id is the row id plus 1000,
    // so song 7 uses 1007.
    if (priority != Priority.DOWNLOADING && priority != Priority.PAUSED && priority != Priority.COMPLETE) {
        // A failed or cancelled download has no notification (a paused one shows its resume button)
        NotificationManagerCompat.from(Mega.instance).cancel(item.id + DownloadChannel.ID_OFFSET)
        return
    }
    val completed = priority == Priority.COMPLETE
    // DownloadNotifier reads the channel id from a Ref.ObjectRef in its source field.
    val channelId = Ref.ObjectRef<String>()
    channelId.element = DownloadChannel.CHANNEL_ID
    // The channel has to exist before anything posts to it on Android O and later.
    DownloadChannel.createChannel()
    // Kind 0. NotificationPoster posts the built notification, and for a completed download it
    // also updates the row and the badge.
    val notifier = DownloadNotifier(NotificationPoster(item, completed), completed, channelId, item, 0)
    val onViews = object : Action {
        override fun invoke(views: RemoteViews) {
            notifier.invoke(views)
        }
    }
    // The cover from Glide (song.body is its url), else the placeholder
    coroutineScope { (BitmapLoader(item, null, onViews, completed) as suspend CoroutineScope.() -> Unit)(this) }
}

/** Registers the running call of a download (on Main), so that it can be cancelled. */
fun registerCall(manager: DownloadManager, url: String, call: Call) {
    // Replaces any earlier call registered for the same URL.
    manager.jobs[url] = call
}

/**
 * Resumes a paused or failed download: resolves the song's stream link again, then downloads the rest of the
 * file from the byte it stopped at.
 */
suspend fun resumeDownload(manager: DownloadManager, item: MessageRecord, url: String) {
    // A stored stream link is fetched again as it is; any other source is resolved first
    val streamUrl = if (url.startsWith("http")) url else kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        // Waits until fetchHostInfo calls back. A callback after cancellation is ignored.
        val owner = app.connectivity.AppOpenContinuation.getLazyInstance
        kotlinx.coroutines.suspendCancellableCoroutine<String> { cont ->
            owner.fetchHostInfo(item, { host -> if (cont.isActive) cont.resumeWith(Result.success(host)) }, false, false)
        }
    }
    // An empty link is stored as FAILED and nothing is downloaded.
    if (streamUrl.isEmpty()) {
        manager.fetchFile(item, Priority.FAILED)
        return
    }
    // The range runs from the stored byte count to the stored total, or to Long.MAX_VALUE when no
    // total is known (0 or -1). For example, 1,500 to 6,000.
    val end = if (item.lastSeenAt > 0) item.lastSeenAt else Long.MAX_VALUE
    CoverDownloader(manager, item.firstSeenAt, end, streamUrl, item).download()
}

/** The download notification's channel and the ids its notifications use. */
object DownloadChannel {
    const val CHANNEL_ID = "mix_download"
    const val CHANNEL_NAME = "Downloads"

    /** A song's download notification id is its row id plus this. */
    const val ID_OFFSET = 1000

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(Mega.instance)
            // The channel is created only once, and an existing one is kept as it is.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
                channel.setSound(null, null)
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }
        }
    }
}
