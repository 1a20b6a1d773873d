/*
 * Sends one sync request with the repository's HTTP client, records the outcome in a FileRecord,
 * and then starts a DelayedRetry. The request description, response headers, status code or error
 * message are encoded with repository prefixes into the record's fields. The record is saved and
 * the retry started after a success or a caught exception, but not after a non-successful status.
 */
package app.sync

import app.startup.AnalyticsTracker
import android.os.Bundle
import com.music.player.mega.http.MixTuneJsonUtils
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import app.model2.FileRecord

class SyncRequestJob(

    private val verbose: Boolean, private val repository: SongSyncRepository, private val tag: String, private val maxRetries: Int

) {

    suspend fun run() {

        val url = MixTuneJsonUtils.buildSyncUrl(false, verbose)

        val prefix = repository.prefix
        val messagePrefix = repository.suffix

        // The stored copy of the URL is encoded with repository.prefix, while the request itself
        // goes to the plain url.
        val encodedUrl =

            ApiClient.encodeWithPrefix(url, prefix)

        val record = FileRecord(encodedUrl)

        var openResponse: Response? = null

        try {

            val builder = Request.Builder()

            builder.url(url)

            builder.addHeader("Accept-Language", tag)

            // Holds a request description until the call returns. If execute throws, the saved
            // record keeps this value, because the header assignment below is never reached.
            record.path = (
                ApiClient.encodeWithPrefix(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag + "]", messagePrefix
                )
            )

            val request = builder.build()

            // accessedAt is stamped just before execute and size after the whole attempt, so the
            // gap between them spans the network call and any error handling.
            record.accessedAt = System.currentTimeMillis()

            // execute blocks the current thread; run does not switch dispatcher before this call.
            val response = repository.client.newCall(request).execute()

            // Kept outside the try so that the finally block can close the body.
            openResponse = response

            val headers = response.headers

            record.path = (
                ApiClient.encodeWithPrefix(headers.toString(), messagePrefix)
            )

            // The status code is stored as text, so 503 becomes "503".
            record.owner = response.code.toString()

            if (!response.isSuccessful) {

                // An unsuccessful response ends the job without saving the record or retrying.
                return

            }

            // This is null when the header is absent, and the null is still passed to
            // handleSuccess.
            val headerValue = headers["X-Region"]

            if (headerValue == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {

                val bundle = Bundle()

                bundle.putString(

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                )

                AnalyticsTracker.logEvent(
                    bundle, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

            }

            repository.handleSuccess(headerValue)

        } catch (e: Exception) {

            // A null exception message is recorded as an empty string. When the repository reports
            // offline, the message is replaced by a fixed decoded one.
            var msg = e.message ?: ""

            if (repository.isOffline()) {

                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            }

            val bundle = Bundle()

            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)

            AnalyticsTracker.logEvent(
                bundle, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // The error goes into label with errorSuffix, apart from path, which keeps the value
            // it held when the exception happened.
            record.label = (

                ApiClient.encodeWithPrefix(msg, repository.errorSuffix)

            )

        } finally {

            // The body is closed on every path, including the early return and rethrown errors.
            openResponse?.body?.close()

        }

        record.size = System.currentTimeMillis()

        repository.recordStore.save(record)


        // Suspends for 3000 ms without blocking a thread before the retry starts on the IO
        // dispatcher.
        delay(3000L)

        withContext(
            Dispatchers.IO
        ) {

            DelayedRetry(
                repository, verbose, maxRetries
            ).run()

        }

    }

}
