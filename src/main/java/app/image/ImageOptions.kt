package app.image

import com.bumptech.glide.request.RequestOptions
import util.PlayerUtils
import util.getImageOptions

/** The lists' Glide image options. */
object ImageOptions {
    /** Center-cropped, as every list row's cover ([PlayerUtils.getImageOptions]). */
    @JvmStatic
    fun defaults(): RequestOptions = PlayerUtils.getImageOptions()
}
