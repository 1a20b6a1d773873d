// R8's static holder com.facebook.appevents.vD, under the name the decompiled callers use: Hb7tS1aD (= the application, Mega.instance) and IP63 (= ViewBindings.findChildViewById(view, id)) for the app's pages, lists and player notification; D2kLTG (= kotlin ResultKt.throwOnFailure) for the coroutine state machines (app.dispatch.MessageHandler and the Java ones); SB3eh/yRLq (= Glide ImageHeaderParserUtils.getType/getOrientation, declarations) for library-only app/core/CacheError.
package com.facebook.appevents

import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.ImageHeaderParser
import com.music.player.mega.Mega
import java.io.InputStream

/**
 * Zqdyt must be set before Hb7tS1aD is called; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
object vD {
    /** Throws the exception a coroutine was resumed with, as kotlin's ResultKt.throwOnFailure (the value wrapped as it is). */
    @JvmStatic
    fun D2kLTG(result: Any?) {
        // A failed resume carries Result's internal failure object. Wrapping it as success still
        // holds that object, so getOrThrow throws its exception. Any other value returns normally.
        Result.success(result).getOrThrow()
    }

    @JvmStatic
    fun SB3eh(pool: Any?, stream: InputStream, parsers: List<ImageHeaderParser>): ImageHeaderParser.ImageType =
        ImageHeaderParser.ImageType.UNKNOWN

    @JvmStatic
    fun yRLq(pool: Any?, stream: InputStream, parsers: List<ImageHeaderParser>): Int = -1

    /** The application, set first thing in [Mega.onCreate]. */
    lateinit var Zqdyt: Mega

    /** The application. */
    @JvmStatic
    fun Hb7tS1aD(): Mega = Zqdyt

    /** The view with [id] under [view], or null ([ViewBindings.findChildViewById]). */
    @JvmStatic
    fun <T : View> IP63(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
