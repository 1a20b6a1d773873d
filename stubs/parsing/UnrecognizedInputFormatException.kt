// Stands in for media3's UnrecognizedInputFormatException (library code merged into app/core/CacheError, kind 4).
package parsing

import java.io.IOException

class UnrecognizedInputFormatException(message: String) : IOException(message)
