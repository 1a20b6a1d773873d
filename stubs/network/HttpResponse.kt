// Stands in for Crashlytics' HttpResponse (library code merged into app/core/CacheError, kind 21).
package network

class HttpResponse(val code: Int, val body: String?)
