package app.sync

import app.http.HttpChain
import app.http.HttpInterceptor
import app.http.HttpRequest
import app.http.HttpResponse
import strings.StringDecoder
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Adds a fixed header to every request before passing it on.
 */
class RequestBuildInterceptor : HttpInterceptor {

    override fun intercept(chain: HttpChain): HttpResponse {
        val headerName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val headerValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val callChain = chain

        val originalRequest = callChain.request()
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

        return callChain.proceed(request)
    }
}
