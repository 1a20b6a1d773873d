// Stands in for ExoPlayer 2's UnrecognizedInputFormatException as shaded in an ad SDK (library code merged into app/core/CacheError).
package legacysource

import java.io.IOException

class LegacyUnrecognizedInputFormatException(message: String) : IOException(message)
