package app.sync

import okhttp3.Interceptor
import app.http.HttpRequest
import okhttp3.Response
import strings.StringDecoder
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Adds a fixed header to every request before passing it on.
 */
class RequestBuildInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val headerValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val originalRequest = chain.request()
        val method = originalRequest.method
        val body = originalRequest.body

        val headersBuilder = originalRequest.headers.newBuilder()
        headersBuilder.add(headerName, headerValue)
        val newHeaders = headersBuilder.build()

        // (The app's requests carry no tags, so none are copied.)
        val request = HttpRequest(
            url = originalRequest.url ?: throw IllegalStateException("url == null"),
            method = method,
            headers = newHeaders,
            body = body,
        )

        return chain.proceed(request)
    }
}
