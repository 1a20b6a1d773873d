/*
 * Records an OkHttp call's outcome on one FileRecord and saves it through the ApiClient's store
 * before calling a handler: failures keep the prefixed error text, responses keep the prefixed
 * request description and status code.
 */
package app.sync

import okhttp3.Call
import okhttp3.Response
import app.model2.FileRecord
import java.io.IOException

class CachingCallback(
    private val cache: FileRecord,
    private val cacheHolder: ApiClient,
    private val errorHandler: ((IOException) -> Unit)?,
    private val successHandler: (String?) -> Unit
) : okhttp3.Callback {
    override fun onFailure(call: Call, e: IOException) {
        cache.apply {
            // A null message becomes an empty string before prefixing.
            this.label = ApiClient.encodeWithPrefix(e.message ?: "", cacheHolder.errorPrefix)
            this.createdAt = System.currentTimeMillis()
        }.also(cacheHolder.store::save)

        errorHandler?.invoke(e)
    }
    override fun onResponse(call: Call, response: Response) {
        val content = response.request.toString()
        val encodedPath = ApiClient.encodeWithPrefix(content, cacheHolder.responsePrefix)

        cache.path = encodedPath
        cache.owner = response.code.toString()
        // The body is read once here, and its text, which may be null, reaches successHandler only
        // after the save.
        val body = response.body?.string()

        cache.apply {
            this.createdAt = System.currentTimeMillis()
        }.also(cacheHolder.store::save)

        successHandler(body)
    }
}
