// Stands in for Firebase Installations' TokenResult (library code merged into app/core/CacheError).
package installations

class TokenResult(val token: String?, val tokenExpirationTimestamp: Long?, val responseCode: TokenResponseCode?)
