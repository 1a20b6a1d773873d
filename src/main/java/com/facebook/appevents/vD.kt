// R8's static holder com.facebook.appevents.vD, under the name the decompiled callers use: Hb7tS1aD (= the application, Mega.instance) and IP63 (= ViewBindings.findChildViewById(view, id)) for the app's pages, lists and player notification; D2kLTG (= kotlin ResultKt.throwOnFailure) for library-only app.dispatch.MessageHandler; SB3eh/yRLq (= Glide ImageHeaderParserUtils.getType/getOrientation, declarations) for library-only app/core/CacheError.
package com.facebook.appevents

import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.ImageHeaderParser
import com.music.player.mega.Mega
import java.io.InputStream

object vD {
    @JvmStatic
    fun D2kLTG(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }

    @JvmStatic
    fun SB3eh(pool: Any?, stream: InputStream, parsers: List<ImageHeaderParser>): ImageHeaderParser.ImageType =
        ImageHeaderParser.ImageType.UNKNOWN

    @JvmStatic
    fun yRLq(pool: Any?, stream: InputStream, parsers: List<ImageHeaderParser>): Int = -1

    /** The application. */
    @JvmStatic
    fun Hb7tS1aD(): Mega = Mega.instance

    /** The view with [id] under [view], or null ([ViewBindings.findChildViewById]). */
    @JvmStatic
    fun IP63(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
