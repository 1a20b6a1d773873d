package com.bumptech.glide

import android.view.View

/** R8's name for Glide's statics as the album page calls them: `DZlpwdO(view)` is [Glide.with] (view). */
object U9xdZ {
    /**
     * Glide.with(view) ties the request to the lifecycle of the view's fragment or activity.
     */
    @JvmStatic
    fun DZlpwdO(view: View): RequestManager = Glide.with(view)
}

/** RequestManager.load(url) under its R8 name. */
fun RequestManager.lK(url: String?): RequestBuilder<android.graphics.drawable.Drawable> = load(url)
