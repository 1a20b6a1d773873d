// Stands in for Glide's GifDrawable (library code merged into app/core/CacheError, kind 20).
package gif

import android.graphics.drawable.Drawable

abstract class GifDrawable : Drawable()
