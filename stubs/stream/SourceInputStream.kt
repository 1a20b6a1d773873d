// Stands in for Glide's source stream type (library code merged into app/core/CacheError, kind 9).
package stream

import java.io.FilterInputStream
import java.io.InputStream

open class SourceInputStream(input: InputStream) : FilterInputStream(input)
