// Stands in for Glide's InputStreamRewinder (obfuscated com.bumptech.glide.load.data.eGYoV; library code merged into app/core/CacheError, kind 9): the buffered stream it holds.
package com.bumptech.glide.load.data

import bitmap.RecyclableBufferedInputStream
import pool.ArrayPool
import java.io.InputStream

class eGYoV(stream: InputStream?, pool: ArrayPool) {
    /**
     * Unlike Glide's rewinder, this sets no mark to rewind to.
     */
    @JvmField
    val d: RecyclableBufferedInputStream? = stream?.let { RecyclableBufferedInputStream(it) }
}
