// Stands in for Glide's BitmapResource (library code merged into app/core/CacheError, kind 20).
package bitmap

import android.graphics.Bitmap
import engine.Resource
import pool.BitmapPool

class BitmapResource(private val bitmap: Bitmap) : Resource {
    override fun get(): Any? = bitmap

    companion object {
        /**
         * The pool is ignored here; Glide's BitmapResource returns its bitmap to the pool on
         * recycle.
         */
        @JvmStatic
        fun obtain(bitmap: Bitmap, pool: BitmapPool?): BitmapResource = BitmapResource(bitmap)
    }
}
