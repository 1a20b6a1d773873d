// Stands in for Glide's ResourceTranscoder (library code merged into app/core/CacheError, kind 20).
package transcode

import engine.Resource
import load.Options

interface ResourceTranscoder {
    fun transcode(resource: Resource, options: Options): Resource?
}
