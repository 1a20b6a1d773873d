// Stands in for R8's static holder com.facebook.appevents.vD; D2kLTG (= kotlin ResultKt.throwOnFailure) used by library-only app.dispatch.MessageHandler; SB3eh/yRLq (= Glide ImageHeaderParserUtils.getType/getOrientation) used by library-only app/core/CacheError.
package com.facebook.appevents

import com.bumptech.glide.load.ImageHeaderParser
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
}
