/*
 * Downloads one byte range of a URL into the item's file and reports progress through the
 * manager's notification updates. The request carries a Range header and is given to the manager
 * before it runs. It then executes synchronously and streams the body in 4096-byte chunks,
 * updating the notification after each chunk. Success ends with COMPLETE and an analytics event. A
 * bad response or an exception ends with FAILED, except when the call was cancelled.
 */
package downloads

import strings.StringDecoder as StringObfuscator
import android.os.Bundle
import app.model2.MessageRecord
import app.startup.AnalyticsTracker
import okhttp3.Request.Builder as RequestBuilder
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.Locale

/**
 * rangeStart is the offset where this session begins, and rangeEnd is the value reported as the
 * total in every progress update.
 */
internal class CoverDownloader(
    private val manager: DownloadManager,
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val url: String,
    private val item: MessageRecord,
) {

    /**
     * call.execute() blocks the calling thread until the response arrives, even though this
     * function suspends.
     */
    suspend fun download() {
        val builder = RequestBuilder()
        // With rangeStart 1000 and rangeEnd 4999 the header reads "bytes=1000-4999", which in HTTP
        // includes both ends.
        builder.header(
            "Range",
            "bytes=$rangeStart-$rangeEnd"
        )
        builder.url(url)
        val req = builder.build()
        val call =
            manager.client.newCall(req)
        // The live call goes to the manager before execute(), so the manager holds it for the
        // whole transfer.
        manager.updateNotification(item, Priority.DOWNLOADING, call = call)
        try {
            val result = call.execute()
            val body = result.body
            // A non-2xx status or a missing body closes the response to free the connection and
            // marks the item FAILED without going through the catch block.
            if (!result.isSuccessful || body == null) {
                result.close()
                manager.updateNotification(item, Priority.FAILED)
                return
            }
            val dest = DownloadFiles.resolveFile(item)
            body.byteStream().use { input ->
                // Appends to what is already on disk when the server sends the range (206), so the download resumes at
                // rangeStart; a server that ignores the range sends the whole file, which replaces the part
                FileOutputStream(dest, result.code == HttpURLConnection.HTTP_PARTIAL).use { out ->
                    val buffer = ByteArray(4096)
                    // Starting at rangeStart makes progress include the bytes already on disk:
                    // resuming at 1000 with a first 4096-byte chunk reports 5096.
                    var totalRead = rangeStart
                    val start = System.currentTimeMillis()
                    var bytes = input.read(buffer)
                    while (bytes != -1) {
                        out.write(buffer, 0, bytes)
                        totalRead += bytes
                        val current = System.currentTimeMillis()
                        // Elapsed seconds since the stream opened: 2500 ms gives 2.5, and 500000
                        // new bytes in that time give a speed of 200000.
                        val duration = (current - start) / 1_000.0
                        // Bytes per second received in this session
                        val speed = (totalRead - rangeStart) * 1.0 / duration
                        manager.updateNotification(
                            item,
                            Priority.DOWNLOADING,
                            totalRead,
                            rangeEnd,
                            speed
                        )
                        bytes = input.read(buffer)
                    }
                    // When the stream ends, COMPLETE is reported with rangeEnd as both progress
                    // and total and a speed of 0, whatever byte count was actually read.
                    manager.updateNotification(
                        item,
                        Priority.COMPLETE,
                        rangeEnd,
                        rangeEnd,
                        0.0
                    )
                    // A fixed event name is logged once per successful download.
                    AnalyticsTracker.logEvent(StringObfuscator.decode(
                        byteArrayOf(-84, 29, 48, -81, 50, 103, -113, -62, -68, 27, 41, -76, 8, 91, -109, -39, -85),
                        byteArrayOf(),
                    ))
                }
            }
        } catch (e: Exception) {
            // An exception from a cancelled call is returned on quietly, with no analytics event
            // and no FAILED update.
            if (call.isCanceled()) return
            // The failure event carries the exception message (empty when null) and the default
            // locale's country code.
            AnalyticsTracker.logEvent(
                Bundle().apply {
                    putString(
                        StringObfuscator.decode(byteArrayOf(), byteArrayOf()),
                        e.message.orEmpty()
                    )
                    putString(
                        StringObfuscator.decode(byteArrayOf(), byteArrayOf()),
                        Locale.getDefault().country.orEmpty()
                    )
                },
                StringObfuscator.decode(byteArrayOf(), byteArrayOf())
            )
            manager.updateNotification(item, Priority.FAILED)
        }
    }
}

/** The name this file uses for AnalyticsTracker.logEventFor (a bridge, no behaviour of its own). */
private fun AnalyticsTracker.logEvent(name: String) = logEventFor(name)
