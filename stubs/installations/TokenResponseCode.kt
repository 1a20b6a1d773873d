// Stands in for Firebase Installations' TokenResult.ResponseCode (library code merged into app/core/CacheError).
package installations

enum class TokenResponseCode { OK, BAD_CONFIG, AUTH_ERROR }
