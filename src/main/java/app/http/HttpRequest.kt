package app.http

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * OkHttp's (internal) Request constructor under the name the request interceptor calls: a request of [method] to
 * [url] with exactly [headers], [body] and [tags].
 */
fun HttpRequest(
    url: HttpUrl,
    method: String,
    headers: Headers,
    body: RequestBody?,
    tags: Map<Class<*>, Any> = emptyMap()
): Request {
    // OkHttp's method() throws IllegalArgumentException if a body is given to GET or HEAD, or none
    // to POST or PUT.
    val builder = Request.Builder().url(url).headers(headers).method(method, body)
    // Tags are keyed by class. A later tag of the same class replaces an earlier one.
    for ((type, tag) in tags) {
        @Suppress("UNCHECKED_CAST")
        builder.tag(type as Class<Any>, tag)
    }
    return builder.build()
}
