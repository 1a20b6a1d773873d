package util

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import android.widget.ImageView

// The lists call Glide's RequestBuilder members and PlayerUtils' image options under the names R8 gave
// them in the app's build; these forward to the real members.

/** RequestBuilder.placeholder(resourceId) */
fun <T> RequestBuilder<T>.AfshBl(resourceId: Int): RequestBuilder<T> = placeholder(resourceId)

/** RequestBuilder.error(resourceId) */
fun <T> RequestBuilder<T>.DZlpwdO(resourceId: Int): RequestBuilder<T> = error(resourceId)

/** RequestBuilder.apply(options) */
fun <T> RequestBuilder<T>.D6oL(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

/** The lists' image options: center-cropped ([PlayerUtils.continuation]). */
fun PlayerUtils.imageOptions(): RequestOptions = continuation

/** Same as [imageOptions]. */
fun PlayerUtils.getImageOptions(): RequestOptions = continuation

/** RequestBuilder.into(view) */
fun <T> RequestBuilder<T>.gusSQ(view: ImageView): ViewTarget<ImageView, T> = into(view)
