/*
 * Runs HTTP downloads for message records over one OkHttp client and keeps the calls that are
 * running in a map keyed by source URL, which cancel reads. The client gets an SSL context built
 * from the platform's default trust managers and a 15-second connect timeout. The enqueue, requeue
 * and cancel methods return at once and do their work in coroutines on the app scope. fetchFile
 * first records the state on the IO dispatcher, then registers the call and starts a retry task on
 * the main dispatcher. A single instance is created lazily in the companion object.
 */
package downloads

import app.startup.AnalyticsTracker
import android.util.Base64
import app.ads.util.AdUtils
import app.AppComponents as AppCoroutines
import app.core.Cache
import control.DownloadPauseControl
import app.data.refresh.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.MessageRecord
import okhttp3.Call
import okhttp3.OkHttpClient
import strings.StringDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class DownloadManager {

    // Running calls, keyed by source URL
    @JvmField
    val jobs = HashMap<String, Call>()

    /**
     * Assigned once in init; the client getter returns this same instance.
     */
    val httpClient: OkHttpClient

    @JvmField
    val scope: Cache

    init {
        val builder = OkHttpClient.Builder()
        // If any step fails, the builder keeps OkHttp's default socket factory and the timeout is
        // still applied. Steps that can fail include an unknown protocol name, or first throwing
        // because no X509TrustManager is present.
        try {
            val trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trust store.
            trustFactory.init(null as KeyStore?)
            val managers = trustFactory.trustManagers
            val bytes = Base64.decode(
                "ZG93bmxvYWQuY2xpZW50LnNzbC5wcm90b2NvbC52MTpUTFM=",
                Base64.NO_WRAP
            )
            // The protocol name follows a 32-character prefix
            val protocol = String(bytes, Charsets.UTF_8).substring(32)
            val context = SSLContext.getInstance(protocol)
            context.init(null, managers, SecureRandom())
            val socketFactory: SSLSocketFactory = context.socketFactory
            // OkHttp needs the trust manager that matches the socket factory, so the first
            // X509TrustManager from the same array is passed.
            builder.sslSocketFactory(
                socketFactory,
                managers.first { it is X509TrustManager } as X509TrustManager
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(15, TimeUnit.SECONDS)
        httpClient = builder.build()
        scope = AdUtils.getConfig(DatabaseProvider.INSTANCE)
    }

    fun enqueue(
        item: MessageRecord,
        url: String,
        md5: String
    ) {
        AnalyticsTracker.logEventFor(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        AppCoroutines.appScope().launch {
            // downloadTask returns a block, which is run here with the launched coroutine as its
            // scope.
            downloadTask(this@DownloadManager, url, item, md5)(this)
        }
    }

    fun requeue(item: MessageRecord) {
        // A record without a sourceUrl is ignored silently.
        val url = item.sourceUrl ?: return

        AppCoroutines.appScope().launch {
            resumeDownload(this@DownloadManager, item, url)
        }
    }

    fun cancel(item: MessageRecord) {
        val url = item.sourceUrl ?: return
        // With no running call for this URL, nothing is logged and no follow-up task runs.
        val controller = jobs[url] ?: return

        AnalyticsTracker.logEventFor(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        if (!controller.isCanceled()) {
            controller.cancel()
        }

        // This runs after the call has been cancelled, with null as its last argument.
        AppCoroutines.appScope().launch {
            (PrefetchTask(this@DownloadManager, item, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    suspend fun fetchFile(
        item: MessageRecord,
        priority: Priority,
        offset: Long? = null,
        length: Long? = null,
        variant: Double? = null,
        controller: Call? = null,
        tag: String? = null
    ) {
        // The state is updated even when the URL turns out to be null or empty below. For example,
        // with sourceUrl "" only this step runs.
        withContext(Dispatchers.IO) {
            // The arguments reach updateDownload in a different order from this method's
            // parameters, with variant before offset and length. A change to either signature must
            // keep them matched.
            updateDownload(
                item,
                this@DownloadManager,
                priority,
                variant,
                offset,
                length,
                tag,
                controller = controller
            )
        }

        val url = item.sourceUrl ?: return
        if (url.isEmpty()) return

        // A call is registered under its URL only when one is passed in.
        if (controller != null) {
            withContext(Dispatchers.Main) {
                registerCall(this@DownloadManager, url, controller)
            }
        }

        // The retry task runs even when no call was given.
        withContext(Dispatchers.Main) {
            (DownloadRetryTask(priority, this@DownloadManager, url, item, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /** The client downloads run on. */
    val client: OkHttpClient
        get() = httpClient

    /** Stores a download's state and progress and updates its notification (see [fetchFile]). */
    suspend fun updateState(
        item: MessageRecord,
        state: Priority,
        downloaded: Long? = null,
        total: Long? = null,
        speed: Double? = null,
        call: Call? = null,
        source: String? = null
    ) = fetchFile(item, state, downloaded, total, speed, call, source)

    /** The same as [updateState], as the resumed download calls it. */
    suspend fun updateNotification(
        item: MessageRecord,
        state: Priority,
        downloaded: Long? = null,
        total: Long? = null,
        speed: Double? = null,
        call: Call? = null,
        source: String? = null
    ) = fetchFile(item, state, downloaded, total, speed, call, source)

    /** Resumes a failed download (retry after an error). */
    fun retry(item: MessageRecord) = requeue(item)

    companion object {

        val mutex = DownloadPauseControl()

        // The first access builds the instance, which includes the SSL setup. Synchronized mode
        // makes concurrent first accesses share that one instance.
        val manager: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadManager() }
    }
}
