package app.sync

import app.AppComponents
import app.core.ResourceHolder
import app.data.refresh.DatabaseProvider
import app.model2.FileRecord
import app.session.SessionStore
import app.startup.AppUtils
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The client of the online service (the YouTube Music web API): every request is a POST of a JSON body that
 * holds the client `context` plus the endpoint's own fields. Requests are logged in the request log
 * ([recordStore], table request_log). The blocking calls ([sendRequest], [requestPlain]) must run off the
 * main thread.
 */
open class ApiClient {

    // RequestBuildInterceptor (the app's fixed header on every request) joins here once it compiles against
    // OkHttp and its stripped header name and value are restored: .addInterceptor(RequestBuildInterceptor())
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The request log. */
    val recordStore: ResourceHolder
        get() = DatabaseProvider.getDatabase().resourceHolder()

    /**
     * The same log as [recordStore]. Each read fetches the DAO anew.
     */
    val store: ResourceHolder
        get() = recordStore

    // What each request-log field starts with.
    val prefix = "request: "
    val suffix = "headers: "
    val responsePrefix = "response: "
    val errorPrefix = "failure: "
    val errorSuffix = "error: "

    fun isOffline(): Boolean = AppUtils.isOffline()

    /**
     * POSTs the client context plus what [body] adds to [url] and returns the response body, or null when the
     * request failed (then [onError] is told). [player] asks with the client whose answers carry direct
     * stream urls.
     */
    fun sendRequest(url: String, player: Boolean, body: ((JSONObject) -> Unit)?, onError: ((Exception) -> Unit)?): String? {
        // The record exists before the call, so failures are logged as well. The finally block
        // saves it in every case.
        val record = FileRecord(encodeWithPrefix(url, prefix))
        return try {
            val json = requestBody(player)
            body?.invoke(json)
            // use closes the response even when a failing status throws inside it.
            client.newCall(buildRequest(url, json)).execute().use { response ->
                record.path = encodeWithPrefix(response.request.toString(), responsePrefix)
                record.owner = response.code.toString()
                // A non-2xx status becomes an IOException, so it takes the same path as a network
                // error. A success without a body returns null.
                if (response.isSuccessful) response.body?.string() else throw IOException("HTTP ${response.code}")
            }
        } catch (e: Exception) {
            // A failure without a message is logged as the prefix alone.
            record.label = encodeWithPrefix(e.message ?: "", errorPrefix)
            onError?.invoke(e)
            null
        } finally {
            // size holds the finish time in ms here, not a byte count.
            record.size = System.currentTimeMillis()
            // saveRecord catches its own errors, so logging can never replace the result or the
            // null.
            saveRecord(record)
        }
    }

    /** Like [sendRequest], but answered on OkHttp's threads: [onSuccess] gets the body, [onFailure] the error. */
    fun sendAsync(url: String, method: (JSONObject) -> Unit, onSuccess: (String?) -> Unit, onFailure: ((IOException) -> Unit)?): Call {
        // Always the web client; only sendRequest can ask with the player client.
        val json = requestBody(false)
        method(json)
        val call = client.newCall(buildRequest(url, json))
        call.enqueue(CachingCallback(FileRecord(encodeWithPrefix(url, prefix)), this, onFailure, onSuccess))
        return call
    }

    /** Stores the value the region check answered with. */
    fun handleSuccess(headerValue: String?) {
        // A null answer is stored as an empty string.
        AppComponents.prefs().prefs.encode(KEY_REGION, headerValue.orEmpty())
    }

    private fun requestBody(player: Boolean): JSONObject {
        // hl is fixed to English. gl is the device's country, or US when the locale has none.
        val client = JSONObject()
            .put("clientName", if (player) PLAYER_CLIENT_NAME else CLIENT_NAME)
            .put("clientVersion", if (player) PLAYER_CLIENT_VERSION else CLIENT_VERSION)
            .put("hl", "en")
            .put("gl", java.util.Locale.getDefault().country.ifEmpty { "US" })
        return JSONObject().put("context", JSONObject().put("client", client))
    }

    private fun buildRequest(url: String, json: JSONObject): Request {
        // The posted body is the whole JSON, the context included, as changed by the caller's
        // hook.
        val builder = Request.Builder().url(url).post(json.toString().toRequestBody(JSON))
        // (A header whose stripped name is not restored yet is left out: OkHttp refuses empty names.)
        for ((name, value) in sessionHeaders()) if (name.isNotBlank()) builder.header(name, value)
        return builder.build()
    }

    private fun saveRecord(record: FileRecord) {
        try {
            recordStore.save(record)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val CLIENT_NAME = "WEB_REMIX"
        const val CLIENT_VERSION = "1.20241111.01.00"
        const val PLAYER_CLIENT_NAME = "ANDROID_MUSIC"
        const val PLAYER_CLIENT_VERSION = "7.27.52"
        const val KEY_REGION = "sync_region"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** A request-log text: [prefix] and [text], cut to a length the log keeps. */
        @JvmStatic
        fun encodeWithPrefix(text: String, prefix: String): String = (prefix + text).take(2000)

        /** The signed-in headers when an account is signed in, else the default ones. */
        @JvmStatic
        fun sessionHeaders(): Map<String, String> {
            val store = SessionStore.getLock()
            // Stored signed-in headers win; the defaults apply when none are stored.
            return store.loadMap() ?: store.defaults
        }

        /** POSTs the bare client context to [url] with the session's headers (the account menu). */
        @JvmStatic
        fun requestPlain(client: ApiClient, url: String, onError: ((Exception) -> Unit)?): String? =
            client.sendRequest(url, false, null, onError)
    }
}
