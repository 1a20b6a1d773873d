package image

import com.bumptech.glide.request.RequestOptions
import util.PlayerUtils

/** The Glide options of SearchAdapter's covers. */
object ImageStyle {
    /** Center-cropped ([PlayerUtils.continuation]). */
    @JvmStatic
    fun defaultStyle(): RequestOptions = PlayerUtils.continuation
}
