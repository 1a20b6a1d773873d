// Stands in for Firebase encoders' EncodingException (library code merged into app/core/CacheError).
package encoders

class EncodingException(message: String) : RuntimeException(message)
