package app.sync

import app.collections.CollectionUtils
import app.collections.EmptyValues
import app.http.HttpChain
import app.http.HttpInterceptor
import app.http.HttpRequest
import app.http.HttpResponse
import app.httpchain.CallChain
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

        val callChain = chain as CallChain

        val originalRequest = callChain.request
        val method = originalRequest.method
        val body = originalRequest.body

        val originalTags = originalRequest.tags
        val tagsMap: Map<Any?, Any?> = if (originalTags.isEmpty()) {
            LinkedHashMap<Any?, Any?>()
        } else {
            CollectionUtils.toMutableMap(originalTags)
        }

        val headersBuilder = originalRequest.headers.newBuilder()
        headersBuilder.add(headerName, headerValue)
        val newHeaders = headersBuilder.build()

        val request = HttpRequest(
            url = originalRequest.url ?: throw IllegalStateException("url == null"),
            method = method,
            headers = newHeaders,
            body = body,
            tags = if (tagsMap.isEmpty()) {
                EmptyValues
            } else {
                Collections.unmodifiableMap(LinkedHashMap(tagsMap))
            }
        )

        return callChain.proceed(request)
    }
}
