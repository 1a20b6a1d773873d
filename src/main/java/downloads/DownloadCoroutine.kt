/*
 * Builds a suspending block that downloads one track over HTTP into its local file and reports
 * progress to the DownloadManager. The block counts the attempt in the preferences, registers the
 * call as DOWNLOADING, then streams the body in 4096-byte chunks, pushing byte counts and speed
 * after each chunk, and finally marks the track COMPLETE. An unsuccessful response or an exception
 * marks it FAILED, unless the call was cancelled.
 */
package downloads

import android.os.Bundle
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.model2.MessageRecord as RecordModel
import okhttp3.Request
import prefs.AppConfig as AppPreferences
import strings.StringDecoder
import app.startup.AnalyticsTracker as EventTracker
import downloads.Priority as DownloadState

fun downloadTask(
	controller: DownloadManager,
	url: String,
	track: RecordModel,
	source: String,
): suspend CoroutineScope.() -> Unit = download@{
	// The call object goes to updateState with the DOWNLOADING state, so the controller receives
	// it before execute blocks.
	val call = controller.client.newCall(Request.Builder().url(url).build())
	val preferences = AppPreferences.instance.value
	// Incremented before the outcome is known, so failed and cancelled attempts are counted too.
	preferences.downloadCount = preferences.downloadCount + 1
	controller.updateState(track, DownloadState.DOWNLOADING, call = call, source = source)

	try {
		val response = call.execute()
		val body = response.body
		// A non-successful status or missing body closes the response and reports FAILED without
		// creating the file.
		if (!response.isSuccessful || body == null) {
			response.close()
			controller.updateState(track, DownloadState.FAILED)
			return@download
		}

		val file = DownloadFiles.resolveFile(track)
		file.createNewFile()
		body.byteStream().use { input ->
			FileOutputStream(file).use { output ->
				val buffer = ByteArray(4096)
				val startTime = System.currentTimeMillis()
				var total = 0L
				var downloaded = 0L
				var read: Int
				while (input.read(buffer).also { read = it } != -1) {
					output.write(buffer, 0, read)
					downloaded += read
					// contentLength is re-read on every chunk, and the final COMPLETE update
					// reports this total as both downloaded and total.
					if (total != body.contentLength()) {
						total = body.contentLength()
					}
					// Average bytes per second since the transfer started
					val speed = downloaded * 1.0 / ((System.currentTimeMillis() - startTime) / 1000.0)
					// Sent once per read; for example, 8192 bytes after 2000 ms gives a speed of
					// 8192 / 2.0 = 4096.0.
					controller.updateState(track, DownloadState.DOWNLOADING, downloaded, total, speed)
				}
				controller.updateState(track, DownloadState.COMPLETE, total, total, 0.0)
				// Logged only when the stream ends without an exception.
				EventTracker.track(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			}
		}
	} catch (e: Exception) {
		// A cancelled call is not reported as a failure
		if (call.isCanceled()) return@download

		// The failure event carries the exception message and the default locale's country, each
		// falling back to an empty string when null.
		val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		val bundle = Bundle()
		val messageKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		bundle.putString(messageKey, e.message ?: "")
		val countryKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		bundle.putString(countryKey, Locale.getDefault().country ?: "")
		EventTracker.trackWithParams(bundle, eventName)
		// FAILED is reported only after the event has been logged.
		controller.updateState(track, DownloadState.FAILED)
	}
}

// The names this file uses for AnalyticsTracker's members (bridges, no behaviour of their own).
private fun EventTracker.track(name: String) = logEventFor(name)

private fun EventTracker.trackWithParams(params: Bundle?, name: String) = logEvent(params, name)
