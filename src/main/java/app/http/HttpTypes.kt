package app.http

/* OkHttp's interceptor types under the names the request interceptor uses. */

typealias HttpInterceptor = okhttp3.Interceptor

typealias HttpChain = okhttp3.Interceptor.Chain

typealias HttpResponse = okhttp3.Response
