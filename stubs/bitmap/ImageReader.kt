// Stands in for Glide's ImageReader (library code merged into app/core/CacheError, kind 9).
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

interface ImageReader {
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?
    fun getImageType(): ImageHeaderParser.ImageType
    fun getImageOrientation(): Int
    fun stopGrowingBuffers()
}
